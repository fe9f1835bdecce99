/*
 * Runnable that loads the next image of one ad into the fragment's ivAd view. The static counter
 * on AdFragment is shared by every task, so successive runs rotate through the image links.
 */
package ads.fragment;

import android.view.View;
import android.widget.ImageView;

import com.elmelin.utility.R;
import com.elmelin.utility.models.AdsItem;
import com.elmelin.utility.utils.ExtKt;


public final class AdRotationTask implements Runnable {
    public final AdsItem adItem;
    public final AdFragment fragment;

    public AdRotationTask(AdFragment adFragment, AdsItem adsItem) {
        this.fragment = adFragment;
        this.adItem = adsItem;
    }

    @Override
    public final void run() {
        AdFragment adFragment = this.fragment;
        AdsItem adsItem = this.adItem;
        View view = adFragment.getView();
        View adView = null;
        if (view != null) {
            adView = view.findViewById(R.id.ivAd);
        }
        // Show the next image of the ad, cycling through its image links
        ExtKt.loadImageWithDefaults((ImageView) adView, adsItem.getImageLinks().get(AdFragment.lastAdIndex % adsItem.getImageLinks().size()), false, 2);
        // The counter is increased after loading, so with three links the values 0, 1, 2 and 3
        // pick images 0, 1, 2 and 0.
        AdFragment.lastAdIndex++;
    }
}
