/*
 * Invokes a named JavaScript function on a JSEngine when an Rx Emitter is subscribed, passing two
 * callbacks that share the emitter and the handler. A JSException from the engine is reported
 * through onError. Cancellation is attached afterwards, so unsubscribing reaches both callbacks.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.JSCallback
import com.torrovo.circuit.sdk.core.js.JSEngine
import com.torrovo.circuit.sdk.core.js.JSException
import rx.Emitter
import rx.functions.Action1

class JsCallOnSubscribe(
  private val engine: JSEngine,
  private val handler: JsInvoker,
  private val functionName: String,
  private val arguments: Array<String>
) : Action1<Emitter<String>> {

  override fun call(emitter: Emitter<String>) {

    val emitterCallback = JsEmitterCallback(emitter, handler)
    val callbackEmitter = JsCallbackEmitter(emitter, handler)
    try {
      val callbacks = arrayOf<JSCallback>(emitterCallback, callbackEmitter)
      engine.checkInitialized()
      // Default callbacks are filled into the array before the native call receives it.
      JSEngine.fillDefaultCallbacks(callbacks)
      engine.nativeCallJavascript(engine.nativePointer, functionName, arguments, callbacks)
    } catch (e: JSException) {
      emitter.onError(e)
    }

    // Cancellation is set even after an error, so both callbacks still reach
    // CancelCallbacks.
    emitter.setCancellation(CancelCallbacks(emitterCallback, callbackEmitter))
  }
}
