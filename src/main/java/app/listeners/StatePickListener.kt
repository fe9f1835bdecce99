/*
 * A state row click stores the state's display text as extraInfo and its value as state on the
 * register screen. The text is shown in etState and the sheet is closed.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.RegisterActivity
import com.elmelin.utility.models.KeyValue
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * handles state pick listener
 * */

class StatePickListener(private val activity: RegisterActivity, private val bottomSheet: BottomSheetDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        // The tag must be an Int index into activity.stateList, or the cast or lookup throws.
        val value: KeyValue = activity.stateList[view.tag as Int]
        activity.extraInfo = value.text
        // The display text and the value are kept separately, so etState shows the text while
        // state holds the value.
        activity.state =  value.value
        activity.findViewById<AutoCompleteTextView>(R.id.etState).setText(activity.extraInfo)
        bottomSheet.dismiss()
    }
}
