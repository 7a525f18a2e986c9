/*
 * Turns the raw argument strings of a JavaScript callback into either a result string or a thrown
 * JSException, depending on how many arguments arrive; only the three-argument form can return
 * normally.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.JSException

/**
 * Maps JavaScript call results; with three values the first is the error, the second is logged
 * and the third is the result.
 */
object TripleValueResultMapper : JsInvoker {
    override fun invokeWithSetup(args: Array<String>): String? {
        return when (args.size) {
            // A single argument is always an error: its own text, or a fixed message when it is
            // undefined.
            1 -> throw if (isJsonUndefined(args[0])) JSException("Error value is undefined") else JSException(args[0])
            // Two arguments always throw: args[0] if it is neither undefined nor null, otherwise
            // args[1], or a fixed message when args[1] is undefined.
            2 -> if (!isJsonUndefined(args[0]) && !isJsonNull(args[0])) throw JSException(args[0]) else if (isJsonUndefined(args[1])) throw JSException("Error value is undefined") else throw JSException(args[1])
            3 -> {
                if (!isJsonNull(args[0]) && !isJsonUndefined(args[0])) throw JSException(args[0])
                if (isJsonUndefined(args[2])) throw JSException("Both result and error values are undefined") else if (!isJsonUndefined(args[1])) SdkLogger.error("TripleValueResultMapper", args[1])
                // A JSON-null result is also thrown as an error, so a normal return always carries
                // a non-null string.
                val result = if (isJsonNull(args[2])) null else args[2]
                return result ?: throw JSException("Parsed result value is null")
            }
            else -> {
                throw JSException("Unexpected number of arguments")
            }
        }
    }

    /**
     * Leaves error handling to throwJsError and throws NullPointerException if that call returns.
     */
    override fun invoke(args: Array<String>): String? {
        throwJsError(args)
        throw NullPointerException()
    }
}
