/*
 * Holds a named JS function call with its scope and engine mode. invoke forwards these, with the
 * given argument array, to the bridge's callWithCallback.
 */
package unnamed

import com.torrovo.circuit.call.JsEngineMode
import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.services.v2.exceptions.SetupConnectionException

class JsFunctionCall(
    val functionName: String,
    val scope: JsInvoker?,
    val engineMode: JsEngineMode,
    runner: JsCallRunner,
    unusedName: String?,
    val arguments2: Array<Any?>?,
    callRunner: JsCallRunner,
    name: String,
    callArguments: Array<Any?>?,
) : JsCall(callRunner, name, callArguments) {
    /**
     * Exceptions from the bridge propagate to the caller unchanged.
     */
    @Throws(JSException::class, SetupConnectionException::class)
    override fun invoke(jsExecutor: JsBridge, argsHashCode: Array<String>?) {
        jsExecutor.callWithCallback(functionName, argsHashCode, scope, engineMode)
    }
}
