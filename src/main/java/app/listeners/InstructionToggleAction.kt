/*
 * Expands or collapses the instruction text on the create-form screen. The title's arrow points up
 * when the text is shown and down when it is hidden, and the change is animated inside the
 * instruction card.
 */
package app.listeners

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.transition.TransitionManager
import com.elmelin.utility.R
import com.elmelin.utility.activities.CreateFormActivity
import com.elmelin.utility.utils.getDrawableCompat
import com.elmelin.utility.utils.hide
import com.elmelin.utility.utils.show2
import com.google.android.material.card.MaterialCardView
import app.adapters.ViewDrawableHelper

class InstructionToggleAction(private val activity: CreateFormActivity) : (TextView) -> Unit {

    override operator fun invoke(tvView:TextView) {
        // The transition has to start before the visibility changes so that the card animates the
        // change; passing null uses the default transition.
        TransitionManager.beginDelayedTransition(activity.findViewById<MaterialCardView>(R.id.cvInstruction),null)
        // Only GONE counts as collapsed, so text that is INVISIBLE goes to the hide branch.
        if (activity.findViewById<AppCompatTextView>(R.id.tvInstructionText).visibility == View.GONE) {
            // The arrow is set before the text appears, so it changes within the same transition.
            ViewDrawableHelper.setDrawable(activity.findViewById<AppCompatTextView>(R.id.tvInstructionTitle), getDrawableCompat(activity, R.drawable.ic_baseline_keyboard_arrow_up_24))
            activity.findViewById<AppCompatTextView>(R.id.tvInstructionText).show2()
        } else {
            ViewDrawableHelper.setDrawable(activity.findViewById<AppCompatTextView>(R.id.tvInstructionTitle), getDrawableCompat(activity, R.drawable.ic_baseline_keyboard_arrow_down_24))
            activity.findViewById<AppCompatTextView>(R.id.tvInstructionText).hide()
        }
    }
}
