/*
 * Wraps an AlertDialog as a no-argument callback that dismisses it when invoked.
 */
package app.listeners

import androidx.appcompat.app.AlertDialog

class DismissDialogAction4(private val dialog: AlertDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
