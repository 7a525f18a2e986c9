/*
 * Logs the outcome of each intercepted JS call. A short info line uses the call name cut at its
 * first parenthesis. A debug line uses the call's text form and any result, each capped at 100
 * characters. A canceled call is logged as a cancellation rather than an error.
 */
package unnamed

import com.torrovo.circuit.call.JsCallCanceledException
import com.torrovo.circuit.call.JsCallException

class HeliumCallLogger : JsCallInterceptor {
    override fun onSuccess(call: CancelableJsCall, result: Any?) {
        AppLogger.info("Helium", "Completed ${this.getCallName(call)}")
        if (call is ResultCall<*>) {
            // Only ResultCall instances log a result, and a null result is passed to the formatter
            // as null.
            AppLogger.debug("Helium", "Completed %s with result=%s", this.toLogString(call), result?.let { this.toLogString(it) })
        } else {
            AppLogger.debug("Helium", "Completed %s", this.toLogString(call))
        }
    }

    override fun onError(call: CancelableJsCall, error: JsCallException) {
        val callName = this.getCallName(call)
        // On a null name, toString() gives the text "null".
        val message = callName.toString()
        if (error is JsCallCanceledException) {
            AppLogger.info("Helium", "$message was canceled")
            AppLogger.debug("Helium", "%s has been canceled", this.toLogString(call))
            return
        }
        AppLogger.error("Helium", "Completed $message with error %s", error)
        AppLogger.debug("Helium", "Completed %s with error %s", this.toLogString(call), error)
    }

    override fun onCancel(call: CancelableJsCall) {
        AppLogger.debug("Helium", "Execute %s", this.toLogString(call))
    }

    private fun getCallName(call: CancelableJsCall): String? {
        var callName: String? = call.name
        // For example, the name "getUser(id)" gives index 7, so the name becomes "getUser". With
        // no parenthesis, indexOf returns -1, takeIf yields null and the whole name is kept.
        val bracketIndex = callName?.indexOf("(")?.takeIf { it >= 0 }
        callName = callName?.substring(0, bracketIndex ?: callName.length)
        return callName
    }

    private fun toLogString(result: Any): String {
        val str = result.toString()
        val maxLength = 100
        // For example, a 150-character string is cut to its first 100 characters followed by an
        // ellipsis; strings of 100 characters or fewer are returned unchanged.
        return if (str.length > maxLength) str.substring(0, maxLength) + "\u2026" else str
    }
}
