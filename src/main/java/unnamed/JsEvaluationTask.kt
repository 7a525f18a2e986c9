/*
 * A JS call whose request string is the result of evaluating one fixed script through the bridge
 * in any engine mode; parameter values are ignored.
 */
package unnamed

import com.torrovo.circuit.call.JsEngineMode
import com.torrovo.circuit.sdk.core.js.JSException
import java.lang.reflect.Type

class JsEvaluationTask(
  private val script: String, owner: JsCallRunner,
  queue: JsCallRunner, friendlyName: String, returnType: Type) :

  JsCallBase<String>(queue, friendlyName, returnType, null) {

  /**
   * A JSException from evaluation passes to the caller.
   */
  @Throws(JSException::class)
  override fun buildRequestString(jsExecutor: JsBridge, parameterValues: Array<String>?): String?
      = jsExecutor.evaluate(script, JsEngineMode.ANY)
}
