/*
 * Reacts to a dialog being cancelled on MainActivity. When the flag given at construction is true,
 * it opens the news sheet titled with the company_news string and filled with the news from
 * PreferencesStore. When the flag is false, cancelling does nothing more.
 */
package app.listeners;

import android.content.DialogInterface;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.MainActivity;

import app.session.PreferencesStore;


public final class CompanyNewsCancelListener implements DialogInterface.OnCancelListener {
    public final boolean hasNews;
    public final MainActivity activity;

    public CompanyNewsCancelListener(boolean hasNews, MainActivity mainActivity) {
        this.hasNews = hasNews;
        this.activity = mainActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        boolean hasNews = this.hasNews;
        MainActivity mainActivity = this.activity;
        if (hasNews) {
            String string = mainActivity.getString(R.string.company_news);
            PreferencesStore preferencesStore = PreferencesStore.INSTANCE;
            mainActivity.showNewsSheet(string, PreferencesStore.getNews(), "", false);
        }
    }
}
