/*
 * When called with an emitter, runs a script on the JS engine. Two callbacks built from the
 * emitter and the JsInvoker are passed to the native call, so the script's outcome reaches the
 * subscriber.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.JSCallback
import com.torrovo.circuit.sdk.core.js.JSEngine
import com.torrovo.circuit.sdk.core.js.JSException
import rx.Emitter
import rx.functions.Action1

class JsCallbackSubscriber(private val engine: JSEngine, private val jsContext: JsInvoker, private val script: String) : Action1<Emitter<String>> {
    override fun call(o: Emitter<String>) {
        val subscriber = o
        val success = JsEmitterCallback(subscriber, jsContext)
        val error = JsCallbackEmitter(subscriber, jsContext)
        try {
            engine.checkInitialized()
            val callbacks = arrayOf<JSCallback>(success, error)
            JSEngine.fillDefaultCallbacks(callbacks)
            engine.nativeCallJavascript(engine.nativePointer, script, null, callbacks)
        } catch (e: JSException) {
            subscriber.onError(e)
        }
        // This runs even after a JSException, so both callbacks are grouped as the emitter's
        // cancellation.
        subscriber.setCancellation(CompositeCancellable(success, error))
    }
}
