/*
 * A Function0 with an empty body, usable as a default callback.
 */
package app.listeners

object NoOpTask:Function0<Unit>{
    override fun invoke() = Unit
}
