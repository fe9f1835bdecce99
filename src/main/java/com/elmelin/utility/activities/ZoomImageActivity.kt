/*
 * Shows one image at a time from a list of image URLs passed in the intent, in a zoomable
 * PhotoView. Close, previous and next clicks go to listener objects that are given this activity,
 * and they can read and change the public imageUrls and position fields. updateNavButtons hides
 * whichever arrow would move past either end of the list.
 */
package com.elmelin.utility.activities

import android.os.Bundle
import app.listeners.ZoomImageClickListener
import app.listeners.ZoomImageCloseClickListener
import app.listeners.ZoomPreviousClickListener
import androidx.appcompat.widget.AppCompatImageView
import com.github.chrisbanes.photoview.PhotoView
import com.elmelin.utility.R
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.loadImage
import com.elmelin.utility.utils.show

class ZoomImageActivity : BaseActivity() {
    @JvmField var imageUrls = ArrayList<String>()
    /**
     * Index into imageUrls of the image being shown; it starts at 0.
     */
    @JvmField var position = DEFAULT_POSITION
    private val ivZoom: PhotoView by lazy { findViewById(R.id.ivZoom) }
    private val ivClose: AppCompatImageView by lazy { findViewById(R.id.ivClose) }
    private val ivPrevious: AppCompatImageView by lazy { findViewById(R.id.ivPrevious) }
    private val ivNext: AppCompatImageView by lazy { findViewById(R.id.ivNext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zoom_image)
        applyStatusBarTint()
        if (intent.hasExtra("imgList")) {
            // The "imgList" extra must hold a serializable ArrayList of strings, and "pos" falls
            // back to 0 when missing.
            imageUrls = intent.getSerializableExtra("imgList") as ArrayList<String>
            position = intent.getIntExtra("pos", 0)
            // position is not range-checked here, so the caller has to pass a valid index for a
            // non-empty list.
            if (imageUrls.isNotEmpty()) ivZoom.loadImage(imageUrls[position])
        }
        ivClose.setOnClickListener(ZoomImageCloseClickListener(this@ZoomImageActivity))
        ivPrevious.setOnClickListener(ZoomPreviousClickListener(this@ZoomImageActivity))
        ivNext.setOnClickListener(ZoomImageClickListener(this@ZoomImageActivity))
        updateNavButtons()
    }

    /**
     * For example, with 3 images: at 0 only next shows, at 1 both show, and at 2 only previous
     * shows. With an empty list, size - 1 is -1, so both arrows are hidden.
     */
    fun updateNavButtons() {
        if (position == 0) ivPrevious.hide()
        else ivPrevious.show()
        if (position >= imageUrls.size - 1) ivNext.hide()
        else {
            ivNext.show()
        }
    }
    companion object {
        const val DEFAULT_POSITION = 0
    }

}
