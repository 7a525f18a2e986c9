/*
 * Maps the string a JS call reports back to a Kotlin result. No arguments or "null" give null,
 * "undefined" is left to the subclass, and any other value or argument count becomes a
 * JSException.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.JSException

abstract class VoidResultMapper : JsInvoker {
    override fun invokeWithSetup(args: Array<String>): String? {
        if (args.isEmpty()) {
            return null
        } else if (args.size == 1) {
            val retValue = args[0]

            // With NULL_VALUE, ["undefined"] returns null; with UNDEFINED_VALUE it throws
            // JSException("undefined").
            when (retValue) {
                "undefined" -> {
                    return resolveUndefined()
                }

                "null" -> {
                    return null
                }
            }

            // Any other single value becomes the exception message itself.
            throw JSException(retValue)
        } else {
            throw JSException("Unexpected number of arguments")
        }
    }

    override fun invoke(args: Array<String>): String {
        throwJsError(args)
        throw NullPointerException()
    }

    abstract fun resolveUndefined(): String?

    class NullValue : VoidResultMapper() {
        override fun resolveUndefined(): String? = null
    }

    class UndefinedValue : VoidResultMapper() {
        override fun resolveUndefined() = throw JSException("undefined")

        companion object {

            val UNDEFINED_VALUE: UndefinedValue = UndefinedValue()
        }
    }

    companion object {

        val NULL_VALUE: NullValue = NullValue()
    }
}
