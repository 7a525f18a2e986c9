/*
 * Interprets the single string a JS call hands back. invokeWithSetup requires exactly one value:
 * it maps a value accepted by isJsonUndefined to null, throws SetupConnectionException on an empty
 * one, and otherwise returns the value unchanged. invoke always ends in throwJsError.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.services.v2.exceptions.SetupConnectionException

object JsResultParser : JsInvoker {

    @Throws(JSException::class, SetupConnectionException::class)
    override fun invokeWithSetup(values: Array<String>): String? {
        if (values.size != 1) {
            throw JSException("Unexpected number of arguments")
        }
        val result = values[0]
        return if (isJsonUndefined(result)) {
            null
        } else if (result.isEmpty()) {
            throw SetupConnectionException("res_UnexpectedError")
        } else {
            result
        }
    }

    /**
     * throwJsError cannot return normally, since this block body has no return statement yet
     * declares a String? result.
     */
    override fun invoke(values: Array<String>): String? {
        throwJsError(values)
    }
}
