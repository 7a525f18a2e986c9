package unnamed

import com.torrovo.circuit.call.JsEngineMode
import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.services.v2.exceptions.SetupConnectionException

import java.lang.reflect.Type

class JsExecutorRequest(
        variableName: String,
        private val resultConverter: JsInvoker?,
        private val engineMode: JsEngineMode,
        service: JsCallRunner, methodName: String, resultType: Type, callArgs: Array<Any?>?,
        superService: JsCallRunner, superName: String, superType: Type, superArgs: Array<Any?>?)
    : JsCallBase<Any?>(superService, superName, superType, superArgs) {
    private val functionName: String = variableName
    /**
     * Calls the JS function named by variableName directly with the serialized argument strings,
     * converting the result through resultConverter in the given engine mode.
     */
    @Throws(JSException::class, SetupConnectionException::class)
    override fun buildRequestString(jsExecutor: JsBridge, argsString: Array<String>?) = jsExecutor.callWithCallback(functionName, argsString, resultConverter, engineMode)
}
