/*
 * Named JavaScript call exposing its JsCallState; cancel() may throw IllegalStateException.
 */
package unnamed

import com.torrovo.circuit.call.JsCallState

interface CancelableJsCall {
    @Throws(IllegalStateException::class)
    fun cancel()

    val name: String?

    val state: JsCallState
}
