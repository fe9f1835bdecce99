/*
 * Function object that dismisses the given AlertDialog each time it is invoked.
 */
package app.listeners

import androidx.appcompat.app.AlertDialog

class DismissDialogAction(private val dialog:AlertDialog) : () -> Unit {

    override operator fun invoke() {
        dialog.dismiss()
    }
}
