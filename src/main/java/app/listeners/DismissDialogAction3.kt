/*
 * Wraps an AlertDialog so that calling this function dismisses it.
 */
package app.listeners

import androidx.appcompat.app.AlertDialog

class DismissDialogAction3(private val dialog:AlertDialog): Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
