/*
 * JS invoker that takes no arguments. invokeWithSetup returns null for an empty array and throws
 * JSException otherwise, while invoke always ends in throwJsError.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.JSException

object NoArgJsFunction : JsInvoker {
    override fun invoke(values: Array<String>): String {
        throwJsError(values)
    }

    @Throws(JSException::class)
    override fun invokeWithSetup(values: Array<String>): String? {
        if (!values.isEmpty()) {
            throw JSException("Unexpected number of arguments")
        }
        return null
    }
}
