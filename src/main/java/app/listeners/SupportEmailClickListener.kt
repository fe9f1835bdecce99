/*
 * Emails the user's typed support query. When the query field has text, it builds an ACTION_SEND
 * intent addressed to the EMAIL value from shared preferences, with a fixed subject and the query
 * as body, and opens the system chooser. Otherwise it puts an error on the query input.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import com.elmelin.utility.R
import com.elmelin.utility.activities.HelpActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.session.PreferencesStore

class SupportEmailClickListener(private val activity: HelpActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.apply {
            // Only an empty string counts as missing, so a query of only spaces is still sent.
            if (findViewById<TextInputEditText>(R.id.etQuery).text.toString().isNotEmpty()) {
                // A missing EMAIL entry or a null value becomes an empty string, giving an empty
                // recipient.
                val email =
                    PreferencesStore.getSharedPreferences().getString("EMAIL", "") ?: ""

                val body = findViewById<TextInputEditText>(R.id.etQuery).text.toString()

                val intent = Intent(Intent.ACTION_SEND)
                intent.data = Uri.parse("mailto:")
                intent.type = "text/plain"
                // EXTRA_EMAIL expects an array of addresses, so the single address is wrapped in
                // one.
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Need Support")
                intent.putExtra(Intent.EXTRA_TEXT, body)

                try {
                    startActivity(
                        Intent.createChooser(
                            intent,
                            "Choose Email Client..."
                        )
                    )
                } catch (e: Exception) {
                    // Any exception from startActivity is shown in a dialog with its message and
                    // an empty action; a null message appears as "null".
                    alertDialog("${e.message}", {})
                }
            } else {
                findViewById<TextInputLayout>(R.id.tilQuery).error =
                    "Please enter your query"
            }
        }
    }
}
