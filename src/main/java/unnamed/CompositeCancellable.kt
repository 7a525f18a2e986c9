package unnamed

import rx.functions.Cancellable

/**
 * Clears both given objects when cancelled.
 */
class CompositeCancellable(private val first: JsEmitterCallback, private val second: JsCallbackEmitter) : Cancellable {
    /**
     * Clears first, then second. If first throws, second is never cleared.
     */
    override fun cancel() {
        first.clear()
        second.clear()
    }
}
