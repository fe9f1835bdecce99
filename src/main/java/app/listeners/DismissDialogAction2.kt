package app.listeners

/**
 * Zero-argument callback that dismisses the dialog given at construction.
 */
class DismissDialogAction2(private val dialog: g.b.c.i_2) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
