package unnamed

import rx.Emitter

class EmitterAction(private val call: ResultCall) : Callback<Any?> {
    override fun call(emitter: Any?) {
        // Throws ClassCastException unless the argument is an rx Emitter.
        val emitter = emitter as Emitter<*>
        emitter.setSubscription(CallSubscription(call))
        call.subscribe(EmitterCallback(emitter))
    }
}
