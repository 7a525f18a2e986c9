/*
 * Cancelling clears the two held emitter callbacks, first then second, as one Cancellable.
 */
package unnamed

import rx.functions.Cancellable

class CancelCallbacks(
    val firstCancelable: JsEmitterCallback,
    val secondCancelable: JsCallbackEmitter
) : Cancellable {

    override fun cancel() {
        firstCancelable.clear()
        secondCancelable.clear()
    }
}
