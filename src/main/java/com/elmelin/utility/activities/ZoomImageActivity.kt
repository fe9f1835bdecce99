package com.elmelin.utility.activities

import android.os.Bundle
import app.listeners.ZoomImageClickListener
import app.listeners.ZoomImageCloseClickListener
import app.listeners.ZoomPreviousClickListener
import com.elmelin.utility.R
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.loadImage
import com.elmelin.utility.utils.show
import kotlinx.android.synthetic.main.activity_zoom_image.*

class ZoomImageActivity : BaseActivity() {
    private var imageUrls = ArrayList<String>()
    private var position = DEFAULT_POSITION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zoom_image)
        applyStatusBarTint()
        if (intent.hasExtra("imgList")) {
            imageUrls = intent.getSerializableExtra("imgList") as ArrayList<String>
            position = intent.getIntExtra("pos", 0)
            if (imageUrls.isNotEmpty()) ivZoom.loadImage(imageUrls[position])
        }
        ivClose.setOnClickListener(ZoomImageCloseClickListener(this@ZoomImageActivity))
        ivPrevious.setOnClickListener(ZoomPreviousClickListener(this@ZoomImageActivity))
        ivNext.setOnClickListener(ZoomImageClickListener(this@ZoomImageActivity))
        updateNavButtons()
    }

    fun updateNavButtons() {
        if (position == 0) ivPrevious.hide()
        else if (position == imageUrls.size - 1) ivNext.hide()
        else {
            ivPrevious.show()
            ivNext.show()
        }
    }
    companion object {
        const val DEFAULT_POSITION = 0
    }

}
