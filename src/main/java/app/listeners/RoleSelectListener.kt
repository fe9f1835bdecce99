/*
 * Handles a tap on a role row in a bottom sheet: the row's Int tag picks the role, whose value is
 * saved under ROLE in shared preferences, while its text fills the role field and, without spaces,
 * becomes the activity's role.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.elmelin.utility.R
import com.elmelin.utility.activities.LoginActivity
import com.elmelin.utility.models.KeyValue
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.session.PreferencesStore

class RoleSelectListener(
    private val roles: List<KeyValue>,
    private val activity: LoginActivity,
    private val bottomSheet: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        val role = roles[v.tag as Int]
        val roleValue = role.value
        // Blank roles are not stored
        if (!roleValue.isBlank()) {
            PreferencesStore.getSharedPreferences().edit().putString("ROLE", roleValue).apply()
        }
        // Every space is removed, e.g. "Retail Partner" becomes "RetailPartner", while the field
        // below shows the text unchanged.
        activity.role = role.text.replace(" ", "")
        activity.findViewById<AutoCompleteTextView>(R.id.etRole)
            .setText(role.text)
        bottomSheet.dismiss()
    }
}
