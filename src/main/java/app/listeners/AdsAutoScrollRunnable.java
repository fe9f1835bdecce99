/*
 * When run, moves the main screen's ads pager forward by one page.
 */
package app.listeners;

import com.elmelin.utility.R;
import com.elmelin.utility.activities.MainActivity;
import com.elmelin.utility.utils.AutoScrollViewPager;

public final class AdsAutoScrollRunnable implements Runnable {
    public final MainActivity activity;

    public AdsAutoScrollRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        // Both lookups use the same view id, so pager and adsViewPager are the same view.
        AutoScrollViewPager pager = (AutoScrollViewPager) activity.findViewById(R.id.adsViewPager);
        AutoScrollViewPager adsViewPager = (AutoScrollViewPager) activity.findViewById(R.id.adsViewPager);
        // Advance to the next ad with a smooth scroll
        adsViewPager.setCurrentItem(adsViewPager.getCurrentItem() + 1);
        // Reads back the index that the previous call just set and sets it again with smooth
        // scrolling on. For example, a move from page 2 to 3 asks for page 3 a second time,
        // animated.
        pager.setCurrentItem(adsViewPager.getCurrentItem(), true);
    }
}
