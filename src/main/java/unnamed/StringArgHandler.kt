/*
 * Converts the arguments of a JavaScript callback, which must be exactly one string; an undefined
 * value becomes null. invokeWithSetup returns that value, while invoke always throws it as a
 * JSException message.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.JSException

@Suppress("SpreadOperator")
object StringArgHandler : JsInvoker {
    @Throws(JSException::class)
    override fun invokeWithSetup(values: Array<String>): String? {
        // Zero arguments, or two or more, are rejected before the value is read.
        return if (values.size != 1) {
            throw JSException("Unexpected number of arguments")
        } else {
            values[0].let {
                if (it.isJsonUndefined()) {
                    null
                } else {
                    it
                }
            }
        }
    }

    @Throws(JSException::class)
    override fun invoke(values: Array<String>): String {
        if (values.size != 1) {
            throw JSException("Unexpected number of arguments")
        } else {
            // An undefined error value falls back to a fixed message, so the thrown exception
            // always carries text.
            throw JSException(values[0].let {
                if (it.isJsonUndefined()) {
                    null
                } else {
                    it
                }
            } ?: "Error value is undefined")
        }
    }
}
