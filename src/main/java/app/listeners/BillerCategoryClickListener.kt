package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import com.elmelin.utility.R
import com.elmelin.utility.activities.BBPSActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Row listener of the biller category sheet: shows the picked category and offers only its
 * billers in the biller sheet.
 */
class BillerCategoryClickListener(
    private val activity: BBPSActivity,
    private val bottomSheet: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The tag must be the Int index into categoryNames; a null view or tag throws.
        val position = view?.tag as Int

        val selectedValue = activity.categoryNames[position]
        activity.findViewById<AutoCompleteTextView>(R.id.etBillerCategory).setText(selectedValue)
        bottomSheet.dismiss()

        // The biller list is refilled in place because billerAdapter holds this same instance. A
        // biller picked for the previous category, and its fields, are cleared.
        activity.billerNames.clear()
        activity.billerNames.addAll(
            activity.billerCategories.filter { it.billerCategory == selectedValue }.map { it.billerName }
        )
        activity.billerAdapter.notifyDataSetChanged()
        activity.findViewById<AutoCompleteTextView>(R.id.etBillerName).setText("")
        activity.findViewById<LinearLayout>(R.id.llCustomViews).removeAllViews()
    }
}
