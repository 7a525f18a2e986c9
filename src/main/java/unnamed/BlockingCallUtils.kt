package unnamed

import com.torrovo.circuit.call.JsCallException

object BlockingCallUtils {
    /** Runs the JS call on the calling thread: its result, or [default] when it fails or gives none. */
    @JvmStatic
    fun <T> executeBlockingOrDefault(call: ResultCall<T>?, default: T): T =
        try {
            call?.result() ?: default
        } catch (e: JsCallException) {
            AppLogger.warningWithThrowable("BlockingCallUtils", e)
            default
        }
}
