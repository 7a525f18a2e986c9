/*
 * Bridges a ResultCall to an Rx emitter by tying the emitter's subscription to the call and then
 * enqueuing the call with a callback that feeds that emitter.
 */
package unnamed

import rx.Emitter

class EmitterAction(private val call: ResultCall<Any?>) : Callback<Any?> {
    override fun call(emitter: Any?) {
        val emitter = emitter as Emitter<Any?>
        emitter.setSubscription(CallSubscription(call))
        call.enqueue(EmitterCallback(emitter))
    }
}
