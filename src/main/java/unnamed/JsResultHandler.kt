/*
 * Interprets arguments returned from JavaScript as an error/result pair: a lone argument or a
 * defined error becomes a JSException, otherwise the result string is returned. Subclasses decide
 * what an undefined result means: ResultResolver returns it as is, while the companion throws.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.JSException

abstract class JsResultHandler : JsInvoker {

    override fun invoke(args: Array<String>): String? {
        throwJsError(args)
    }

    override fun invokeWithSetup(args: Array<String>): String? {
        if (args.size == 1) {
            throw JSException(
                if (args[0].isJsonUndefined) "Error value is undefined" else args[0]
            )
        }
        if (args.size != 2) {
            throw JSException("Unexpected number of arguments")
        }
        // An error that is neither null nor undefined wins even when a result is also present.
        if (!(args[0].isJsonNull || args[0].isJsonUndefined)) {
            throw JSException(args[0])
        } else {
            return if (args[1].isJsonUndefined) {
                resolveValue(args)
            } else {
                args[1]
            }
        }
    }

    @Throws(JSException::class)
    abstract fun resolveValue(args: Array<String>): String?

    object ResultResolver: JsResultHandler() {

        override fun resolveValue(args: Array<String>): String? = args[1]
    }

    companion object BothUndefinedResolver: JsResultHandler() {

        @Throws(JSException::class)
        override fun resolveValue(args: Array<String>): String? {
            throw JSException("Both result and error values are undefined")
        }
    }
}
