/*
 * Wraps the ads pager around its ends once a swipe settles. Landing on the first page jumps to the
 * second-to-last, and landing on the last page jumps to page 1. With 5 pages, page 0 jumps to 3
 * and page 4 jumps to 1.
 */
package app.listeners

import androidx.viewpager.widget.ViewPager
import app.adapters.FragmentListPagerAdapter
import com.elmelin.utility.R
import com.elmelin.utility.activities.MainActivity
import com.elmelin.utility.utils.AutoScrollViewPager

class AdsPageChangeListener(private val activity: MainActivity, private val adapter: FragmentListPagerAdapter) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position:Int, positionOffset:Float, positionOffsetPixels:Int) {

    }

    override fun onPageSelected(position:Int) {

    }

    override fun onPageScrollStateChanged(state:Int) {
        // Checking only in the idle state means the jump waits until the swipe animation has
        // ended.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            val currentItem = activity.findViewById<AutoScrollViewPager>(R.id.adsViewPager).currentItem
            if (currentItem == 0) {
                // Passing false for smooth scroll makes the jump instant, so no scrolling across
                // the pages is shown.
                activity.findViewById<AutoScrollViewPager>(R.id.adsViewPager).setCurrentItem(adapter.count - 2, false)
            } else if (currentItem == adapter.count - 1) {
                activity.findViewById<AutoScrollViewPager>(R.id.adsViewPager).setCurrentItem(1, false)
            }
        }
    }
}
