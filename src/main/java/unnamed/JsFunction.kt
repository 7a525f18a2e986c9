/*
 * Marks a function with a JS function name, the engine mode it needs (ANY by default) and a result
 * mapper class (JsInvoker itself by default).
 */
package unnamed

import com.torrovo.circuit.call.JsEngineMode
import kotlin.reflect.KClass

@Target(AnnotationTarget.FUNCTION)
annotation class JsFunction(
    val functionName: String,
    val jsEngineMode: JsEngineMode = JsEngineMode.ANY,
    val resultMapper: KClass<out JsInvoker> = JsInvoker::class,
)
