/*
 * A Function0 that does nothing, for callers needing an empty callback.
 */
package app.listeners

object NoOpFunction:Function0<Unit>{
    override fun invoke() = Unit
}
