/*
 * Shared Action0 that does nothing when called, for callbacks that need no work.
 */
package unnamed

object NoOpAction2 : rx.functions.Action0 {
    override fun call() {
        // NoOp
    }
}
