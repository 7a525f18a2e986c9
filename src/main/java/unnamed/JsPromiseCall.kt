package unnamed

import com.torrovo.circuit.sdk.core.js.JSCallback
import com.torrovo.circuit.sdk.core.js.JSEngine
import com.torrovo.circuit.sdk.core.js.JSException
import rx.Emitter

class JsPromiseCall<T>(
  private val engine: JSEngine,
  private val callbackData: JsInvoker,
  private val functionName: String,
  private val args: Array<String>
) : Callback<Any> {
  override fun call(value: Any) {
    val emitter = value as Emitter<T>
    val tv = JsEmitterCallback(emitter, callbackData)
    val uv = JsCallbackEmitter(emitter, callbackData)

    try {
      // The same two callbacks are later handed to CancelCallbacks.
      val callbacks = arrayOf<JSCallback>(tv, uv)

      this.engine.checkInitialized()

      JSEngine.fillDefaultCallbacks(callbacks)

      this.engine.nativeCallJavascriptWithPromise(
        this.engine.nativePointer, this.functionName, this.args, callbacks
      )
    } catch(e: JSException) {
      // A JSException goes to the emitter as an error instead of escaping call.
      emitter.onError(e)
    }

    // Cancellation is set even when an error was already emitted.
    emitter.setCancellation(CancelCallbacks(tv, uv))
  }
}
