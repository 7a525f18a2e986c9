package unnamed

import com.torrovo.circuit.call.JsCallState

/**
 * start and cancel may throw IllegalStateException, and name may be null.
 */
internal interface JsCall2 {
    @Throws(IllegalStateException::class)
    fun start()

    @Throws(IllegalStateException::class)
    fun cancel()

    val name: String?

    val state: JsCallState
}
