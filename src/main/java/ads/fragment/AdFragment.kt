/*
 * Shows one ad in an image view. newInstance stores the AdsItem in the arguments bundle, and
 * onViewCreated reads it back, schedules an AdRotationTask on the handler and attaches an
 * AdClickListener to the image. onDestroyView clears the handler so the task cannot run after the
 * view is gone.
 */
package ads.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.elmelin.utility.R
import com.elmelin.utility.models.AdsItem

class AdFragment : AdBaseFragment() {

    private val handler = Handler()

    companion object {
        // Lives in the companion object, so all AdFragment instances share one value.
        @JvmField
        var lastAdIndex = 0
        @JvmStatic
        fun newInstance(adItem: AdsItem): AdFragment {
            val frag = AdFragment()
            val b = Bundle()
            // This key must match the one read back in onViewCreated.
            b.putSerializable("AdItem", adItem)
            frag.arguments = b
            return frag
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ad_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The super call creates compositeDisposable, so it must come before any use of it.
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the arguments are missing or lack this key, so instances should come
        // from newInstance.
        val adItem = arguments?.getSerializable("AdItem") as AdsItem

        // Runs once, 2000 ms after view creation, unless the view is destroyed first.
        handler.postDelayed(AdRotationTask(this, adItem), 2000L)

        (this.view?.findViewById<View>(R.id.ivAd) as AppCompatImageView).setOnClickListener(
                AdClickListener(adItem, this, view)
        )
    }

    override fun onDestroyView() {
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
