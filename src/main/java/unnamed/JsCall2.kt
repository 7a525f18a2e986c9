package unnamed

import com.torrovo.circuit.call.JsCallState

/**
 * start and cancel may throw IllegalStateException, and name may be null.
 */
interface JsCall2 {
    @Throws(IllegalStateException::class)
    fun cancel()

    val name: String?

    val state: JsCallState
}
