package app.listeners

/**
 * Function object that does nothing when invoked, for use where an action is required.
 */
object NoOpActionB : () -> Unit {

    override operator fun invoke() {

    }
}
