package app.listeners

/**
 * A shared singleton callback that does nothing when it is invoked.
 */
object NoOpAction3 : () -> Unit {
    override fun invoke() {
        //No operation action
    }
}
