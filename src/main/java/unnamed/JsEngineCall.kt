/*
 * JsCall whose invoke runs the named function through the JsBridge with the given argument
 * strings, result type and engine mode.
 */
package unnamed

import com.torrovo.circuit.call.JsEngineMode

class JsEngineCall(
    val functionName: String,
    val resultType: JsInvoker,
    val engineMode: JsEngineMode,
    runner: JsCallRunner,
    name: String,
    val callArgs: Array<Any?>?,
    superRunner: JsCallRunner,
    superName: String,
    superArgs: Array<Any?>?
) : JsCall(superRunner, superName, superArgs) {
    override fun invoke(executor: JsBridge, args: Array<String>?) {
        executor.callFunction(functionName, args, resultType, engineMode)
    }

}
