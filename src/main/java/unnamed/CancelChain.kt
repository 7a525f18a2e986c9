package unnamed

import rx.functions.Cancellable

/***
 * Cancels both a [JsEmitterCallback] and a [JsCallbackEmitter]
 */
class CancelChain(
    private val cb1: JsEmitterCallback,
    private val cb2: JsCallbackEmitter
) :
    Cancellable {

    override fun cancel() {
        // cb1 is cleared first; if it throws, cb2 stays uncleared.
        cb1.clear()
        cb2.clear()
    }
}
