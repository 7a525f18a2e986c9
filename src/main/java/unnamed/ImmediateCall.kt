package unnamed

import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.call.JsCallState

/**
 * A call whose outcome is known already: [value], or the failure [error] when it is set. Nothing
 * runs; listeners hear the outcome at once.
 */
class ImmediateCall<D>(private val value: D?, private val error: JsCallException?) : ResultCall<D> {

    override val name: String? get() = null

    override val state: JsCallState
        get() = if (error == null) JsCallState.FINISHED_SUCCESS else JsCallState.FINISHED_ERROR

    override fun cancel() = Unit

    override fun result(): D? = error?.let { throw it } ?: value

    override fun enqueue(callback: ResultCall.JsCallResultListener<D>) {
        if (error != null) {
            callback.onFailure(this, error)
        } else {
            @Suppress("UNCHECKED_CAST")
            callback.onSuccess(this, value as D)
        }
    }

    override fun execute() = Unit
}
