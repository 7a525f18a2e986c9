/*
 * Accepts exactly one argument and returns null only when it is a JSON null; any other count
 * throws, and a non-null value is thrown as the JSException message.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.JSException

object JsonArgumentValidator : JsInvoker {
    @Throws(JSException::class)
    override operator fun invoke(values: Array<String>): String? {
        if (values.size != 1) {
            throw JSException("Unexpected number of arguments")
        }
        if (!ConversationUtils.isJsonNull(values[0])) {
            throw JSException(values[0])
        }
        return null
    }

    override fun invokeWithSetup(values: Array<String>): String? {
        ConversationUtils.throwJsError(values)
    }
}
