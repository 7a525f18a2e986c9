/*
 * Turns the single string a JavaScript callback passes in into a result. It is returned unchanged
 * unless it is the JSON undefined marker. In that case the subclass's getFallbackValue decides:
 * JsUndefinedValue gives null and the companion throws.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.JSException

/**
 * Argument converter used for passing arguments to [JsInvoker].
 */
sealed class JsStringArgument : JsInvoker {
    @Throws(JSException::class)
    public override fun invokeWithSetup(javaParams: Array<String>): String? {
        // Any count other than exactly one is an error, including an empty array.
        if (javaParams.size != 1) {
            throw JSException("Unexpected number of arguments")
        }
        val js = javaParams[0]
        return if (ConversationUtils.isJsonUndefined(js)) {
            getFallbackValue()
        } else js
    }

    @Throws(JSException::class)
    abstract fun getFallbackValue(): String?

    public override fun invoke(params: Array<String>): String? {
        // The body has no return, so throwJsError must have a Nothing result and never return
        // normally here.
        ConversationUtils.throwJsError(params)
    }


    /**
     * Surrogate for empty/undefined [JsInvoker] listeners parameters.
     */
    object JsUndefinedValue : JsStringArgument() {
        override fun getFallbackValue(): String? {
            return null
        }
    }

    /**
     * Surrogate for incorrect JSON response returned by [JsInvoker] listeners.
     */
    companion object : JsStringArgument() {
        @Throws(JSException::class)
        override fun getFallbackValue(): String? {
            throw JSException("Error value is undefined")
        }
    }
}
