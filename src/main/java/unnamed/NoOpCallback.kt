/*
 * An action that does nothing when called, for places that require a callback.
 */
package unnamed

object NoOpCallback : rx.functions.Action0 {
    override fun call() {}
}
