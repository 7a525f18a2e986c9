package unnamed

import com.torrovo.circuit.sdk.core.js.JSCallback
import com.torrovo.circuit.sdk.core.js.JSEngine
import com.torrovo.circuit.sdk.core.js.JSException
import rx.Emitter

class JsCallOnSubscribe<T>(
  private val engine: JSEngine,
  private val handler: JsInvoker,
  private val functionName: String,
  private val arguments: Array<String?>
) : Callback<Any> {

  @Suppress("UNCHECKED_CAST")
  override fun call(emitter: Any) {
    emitter as Emitter<T>

    val emitterCallback = JsEmitterCallback(emitter, handler)
    val callbackEmitter = JsCallbackEmitter(emitter, handler)
    try {
      val callbacks = arrayOf<JSCallback>(emitterCallback, callbackEmitter)
      // The engine is initialized and the callbacks are registered before the native call that
      // receives them.
      engine.ensureInitialized()
      JSEngine.registerCallbacks(callbacks)
      engine.nativeCallJavascript(engine.nativeHandle, functionName, arguments, callbacks)
    } catch (e: JSException) {
      // A JSException is delivered as an error on the emitter instead of propagating.
      emitter.onError(e)
    }

    // Cancellation is set even after an error, so both callbacks still reach
    // JsCallbacksCancellation.
    emitter.setCancellation(JsCallbacksCancellation(emitterCallback, callbackEmitter))
  }
}
