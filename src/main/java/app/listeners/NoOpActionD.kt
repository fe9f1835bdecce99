package app.listeners

/**
 * Function object that does nothing when invoked, for use as an empty action.
 */
object NoOpActionD : () -> Unit {

    override operator fun invoke() {

    }
}
