package unnamed

/**
 * A [Cancellable] that clears both a [JsEmitterCallback] and a [JsCallbackEmitter] when cancelled.
 *
 * @property sessionCanceler The first [JsEmitterCallback] to clear.
 * @property pendingCanceler The [JsCallbackEmitter] to clear afterwards.
 */
class CompositeCanceller(private val sessionCanceler: JsEmitterCallback, private val pendingCanceler: JsCallbackEmitter) :
    rx.functions.Cancellable {

    /**
     * Clears both emitters.
     */
    override fun cancel() {
        // The session emitter is cleared first. If this throws, the pending one is not cleared.
        sessionCanceler.clear()
        pendingCanceler.clear()
    }
}
