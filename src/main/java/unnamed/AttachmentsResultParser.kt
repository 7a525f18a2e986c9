/*
 * Turns the string arguments of a JavaScript callback into one JSON object with "attachments" and
 * "lastIndex" fields, or throws JSException. Two arguments are the attachments and the last index.
 * With three arguments, the first is an error slot that must be null or undefined. invoke forwards
 * to throwJsError.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.JSException

object AttachmentsResultParser : JsInvoker {
    @Throws(JSException::class)
    override fun invokeWithSetup(args: Array<String>): String {
        val result: String
        // The argument count picks the layout, and any count other than 2 or 3 throws.
        when (args.size) {
            2 -> {
                // A null attachments value gets its own message. It is checked before the
                // undefined test on either argument.
                if (isJsonNull(args[0])) {
                    throw JSException("Parsed result value is null")
                } else if (isJsonUndefined(args[0]) || isJsonUndefined(args[1])) {
                    throw JSException("Parsed results are undefined")
                } else {
                    // Both values are spliced in as they are, not quoted or escaped, so each must
                    // already be JSON text. For example, "[]" and "5" give {"attachments": [],
                    // "lastIndex": 5}.
                    result = '{'.toString() + "\"attachments\": " + args[0] + ", \"lastIndex\": " + args[1] + '}'
                }
            }
            3 -> {
                if (!isJsonNull(args[0]) && !isJsonUndefined(args[0])) {
                    // Any error value that is present becomes the exception message unchanged.
                    throw JSException(args[0])
                } else if (isJsonNull(args[1])) {
                    throw JSException("Parsed result value is null")
                } else if (isJsonUndefined(args[1]) || isJsonUndefined(args[2])) {
                    throw JSException("Parsed results are undefined")
                } else {
                    result = '{'.toString() + "\"attachments\": " + args[1] + ", \"lastIndex\": " + args[2] + '}'
                }
            }
            else -> throw JSException("Unexpected number of arguments")
        }

        return result
    }

    override fun invoke(args: Array<String>): String? = throwJsError(args)
}
