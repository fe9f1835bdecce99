/*
 * Handles a tap on an ad by choosing the destination from the ad's source type. A "playstore"
 * source is opened with a system VIEW intent on the ad's src URI, and a short Snackbar reports
 * when no app can handle that intent. A "website" source opens WebActivity with src as the "url"
 * extra and the ad title as "title". Any other source type, including null, does nothing.
 */
package ads.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elmelin.utility.activities.WebActivity;
import com.elmelin.utility.models.AdsItem;
import com.google.android.material.snackbar.Snackbar;

import androidx.fragment.app.Fragment;

public final class AdClickListener implements View.OnClickListener {
    public final AdsItem adItem;
    public final AdFragment fragment;
    public final View view;

    /**
     * The Snackbar is anchored on the view passed here, not on the view that was clicked.
     */
    public AdClickListener(AdsItem adsItem, AdFragment adFragment, View view) {
        this.adItem = adsItem;
        this.fragment = adFragment;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        AdsItem adsItem = this.adItem;
        Fragment fragment = this.fragment;
        View rootView = this.view;
        if ("playstore".equals(adsItem.getSrcType())) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.getPackageName();
            }
            try {
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(adsItem.getSrc())));
            } catch (ActivityNotFoundException exception) {
                Snackbar.make(rootView, "Unable to open at the moment", Snackbar.LENGTH_SHORT).show();
            }
        } else if ("website".equals(adsItem.getSrcType())) {
            fragment.startActivity(new Intent(fragment.getActivity(), WebActivity.class).putExtra("url", adsItem.getSrc()).putExtra("title", adsItem.getTitle()));
        }
    }
}
