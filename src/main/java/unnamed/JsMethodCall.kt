/*
 * A JS call whose request string comes from having the bridge call one named function with the
 * stored invoker and engine mode.
 */
package unnamed

import com.torrovo.circuit.call.JsEngineMode
import java.lang.reflect.Type

class JsMethodCall(
    private val functionName: String,
    private val converter: JsInvoker,
    private val engineMode: JsEngineMode,
    subscriber: JsCallRunner,
    messageKey: String,
    resultType: Type,
    private val callArgs: Array<Any?>?,
    superSubscriber: JsCallRunner,
    name: String,
    inputType: Type,
    promise: Array<Any?>?
) : JsCallBase<Any?>(superSubscriber, name, inputType, promise) {

    /**
     * The arguments array may be null and is handed on unchanged, so the bridge's callFunction
     * decides the result.
     */
    override fun buildRequestString(jsExecutor: JsBridge, arguments: Array<String>?): String? {
        return jsExecutor.callFunction(functionName, arguments, converter, engineMode)
    }
}
