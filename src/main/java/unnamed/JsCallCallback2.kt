package unnamed

import com.torrovo.circuit.call.JsCallException

/**
 * Each callback gets the originating call, so one handler can serve several calls.
 */
public interface JsCallCallback2 {

    abstract fun onSuccess(call: JsCall2, data: Any?)

    abstract fun onCancel(call: JsCall2)

    abstract fun onError(call: JsCall2, error: JsCallException)
}
