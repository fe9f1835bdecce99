/*
 * A single shared function object whose invocation does nothing, for callbacks needing no action.
 */
package app.listeners

object NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
