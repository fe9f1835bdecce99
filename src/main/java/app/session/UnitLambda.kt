/*
 * A shared no-op () -> Unit lambda, for use as an empty callback.
 */
package app.session

val UnitLambda = {}
