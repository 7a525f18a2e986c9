/*
 * Declares the calls the app makes into a JavaScript engine. These are evaluating or executing
 * scripts, and invoking named functions directly, with a callback or asynchronously. Each call
 * runs in a given engine mode.
 */
package unnamed

import com.torrovo.circuit.call.JsEngineMode
import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.services.v2.exceptions.SetupConnectionException

interface JsBridge {
    @Throws(JSException::class)
    fun evaluate(script: String, mode: JsEngineMode): String?
    fun callFunction(name: String, args: Array<String>?, invoker: JsInvoker, mode: JsEngineMode): String?
    @Throws(JSException::class)
    fun execute(script: String, input: String, mode: JsEngineMode)
    /**
     * Only this call also declares SetupConnectionException, and only here may the invoker be
     * null.
     */
    @Throws(JSException::class, SetupConnectionException::class)
    fun callWithCallback(name: String, args: Array<String>?, invoker: JsInvoker?, mode: JsEngineMode): String?
    fun callAsync(name: String, args: Array<String>?, invoker: JsInvoker, mode: JsEngineMode): String?
}
