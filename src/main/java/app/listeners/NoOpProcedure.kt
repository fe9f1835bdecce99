/*
 * A Function0 whose invoke does nothing and returns Unit.
 */
package app.listeners

object NoOpProcedure:Function0<Unit>{
    override fun invoke() = Unit
}
