package app.session

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import kotlin.math.max

class ZoomOutPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val width = view.width
        val height = view.height
        when {
            position < -1f -> { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.alpha = 0f
            }
            position <= 1f -> { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                val min = .85f
                val scaleFactor = max(min, 1f - abs(position))
                val vertMargin = height * (1f - scaleFactor) / 2
                val horzMargin = width * (1f - scaleFactor) / 2
                if (position < 0) {
                    view.translationX = horzMargin - vertMargin / 2
                } else {
                    view.translationX = -horzMargin + vertMargin / 2
                }

                // Scale the page down (between min and 1)
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor

                // Fade the page relative to its size.
                view.alpha = (0.5f + (scaleFactor - min) / (1 - min) * (1 - 0.5f))
            }
            else -> { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.alpha = 0f
            }
        }
    }
}
