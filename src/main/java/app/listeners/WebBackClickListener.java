/*
 * Click listener that invokes the web activity's dismissDialogAction function, read from the
 * activity at click time, and does nothing else.
 */
package app.listeners;

import android.view.View;

import com.elmelin.utility.activities.WebActivity;


public final class WebBackClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public WebBackClickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public final void onClick(View view) {
        WebActivity webActivity = this.activity;
        webActivity.dismissDialogAction.invoke();
    }
}
