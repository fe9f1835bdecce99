/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.listeners

object NoOpAction5 : () -> Unit {

    override fun invoke() {
        // no-op
    }
}
