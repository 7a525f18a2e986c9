@file:JvmName("JsValues")

package unnamed

import com.torrovo.circuit.call.JsCallState
import com.torrovo.circuit.sdk.core.js.JSException

/**
 * The JS engine hands values over as JSON text; "undefined" and "null" come as these words.
 */
fun isJsonUndefined(value: String?): Boolean = value == "undefined"

fun isJsonNull(value: String?): Boolean = value == "null"

@get:JvmName("isUndefinedValue")
val String?.isJsonUndefined: Boolean get() = isJsonUndefined(this)

@get:JvmName("isNullValue")
val String?.isJsonNull: Boolean get() = isJsonNull(this)

@JvmName("isJsonUndefinedOf")
fun String?.isJsonUndefined(): Boolean = isJsonUndefined(this)

/**
 * Turns the arguments of a JS error callback into a JSException: the one argument is the error.
 */
@Throws(JSException::class)
fun throwJsError(args: Array<String>): Nothing {
    if (args.size != 1) {
        throw JSException("Unexpected number of arguments")
    }
    throw JSException(if (isJsonUndefined(args[0])) "Error value is undefined" else args[0])
}

/**
 * Whether a call in this state can no longer be canceled: it ended or was canceled already, or it
 * runs and may not be interrupted.
 */
fun JsCallState.canNotBeCanceled(mayInterruptIfRunning: Boolean): Boolean =
    isFinished || this == JsCallState.CANCELED || (this == JsCallState.RUNNING && !mayInterruptIfRunning)
