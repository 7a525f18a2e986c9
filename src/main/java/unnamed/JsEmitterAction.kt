package unnamed

import com.torrovo.circuit.sdk.core.js.JSCallback
import com.torrovo.circuit.sdk.core.js.JSEngine
import com.torrovo.circuit.sdk.core.js.JSException
import rx.Emitter
import rx.functions.Action1

class JsEmitterAction(private val engine: JSEngine, private val callContext: JsInvoker, private val functionName: String) : Action1<Any> {
    override fun call(t: Any?) {
        // Only an Emitter is accepted; any other value throws ClassCastException.
        val value = t as Emitter<Any>
        val emitterCallback = JsEmitterCallback(value, this.callContext)
        val emitterAction = JsCallbackEmitter(value, this.callContext)
        try {
            val callbacks = arrayOf<JSCallback>(emitterCallback, emitterAction)
            // A JSException from here or from the native call goes to the emitter's onError.
            engine.checkInitialized()
            JSEngine.fillDefaultCallbacks(callbacks)
            engine.nativeCallJavascriptWithPromise(engine.nativePointer, this.functionName, null, callbacks)
        } catch (exception: JSException) {
            value.onError(exception)
        }
        // Cancellation is attached even when onError was already sent.
        value.setCancellation(CancelChain(emitterCallback, emitterAction))
    }
}
