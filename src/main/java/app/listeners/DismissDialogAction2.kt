/*
 * A no-argument function object that dismisses the given dialog when invoked.
 */
package app.listeners

import androidx.appcompat.app.AlertDialog

class DismissDialogAction2(private val dialog: AlertDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
