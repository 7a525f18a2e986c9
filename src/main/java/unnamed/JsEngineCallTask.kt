/*
 * The base class prepares the argument strings. This task passes them, with its stored function
 * name, converter and engine mode, to the bridge's callAsync.
 */
package unnamed

import com.torrovo.circuit.call.JsEngineMode
import java.lang.reflect.Type

/**
 * A call with a typed result whose JS function answers through callbacks.
 */
class JsEngineCallTask(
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

    override fun buildRequestString(jsExecutor: JsBridge, arguments: Array<String>?): String? {
        // Returns whatever callAsync gives back, which may be null.
        return jsExecutor.callAsync(functionName, arguments, converter, engineMode)
    }
}
