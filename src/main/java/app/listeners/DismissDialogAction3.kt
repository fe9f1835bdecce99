package app.listeners

/**
 * Callback whose only action is dismissing the dialog it was built with.
 */
class DismissDialogAction3(private val dialog:g.b.c.i_2): Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
