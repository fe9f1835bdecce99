/*
 * Displays one image loaded from the URL extra, with the toolbar titled from the TITLE extra. The
 * toolbar's home button closes the screen.
 */
package com.elmelin.utility.aeps

import android.os.Bundle
import android.view.MenuItem
import com.elmelin.utility.R
import com.elmelin.utility.activities.BaseActivity
import com.elmelin.utility.utils.applyStatusBarTint
import com.elmelin.utility.utils.loadImageWithDefaults
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

class SampleActivity : BaseActivity() {
    private val root: ConstraintLayout by lazy { findViewById(R.id.root) }
    private val ivSample: ImageView by lazy { findViewById(R.id.ivSample) }
    companion object {
        /**
         * Callers use these extra keys to pass the image address and the title.
         */
        const val URL = "URL_SAMPLE"
        const val TITLE = "TITLE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample)

        // A missing title gives an empty toolbar title rather than null.
        setThemeOnToolbar2(intent.getStringExtra(TITLE) ?: "", root)
        applyStatusBarTint(this)

        ivSample.loadImageWithDefaults(intent.getStringExtra(URL))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up button just finishes this activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
