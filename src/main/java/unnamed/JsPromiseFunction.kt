/*
 * Runtime-visible function annotation naming a JS function, its engine mode (default ANY) and a
 * result mapper class.
 */
package unnamed

import com.torrovo.circuit.call.JsEngineMode
import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class JsPromiseFunction(
    val functionName: String,
    val jsEngineMode: JsEngineMode = JsEngineMode.ANY,
    val resultMapper: KClass<out JsInvoker>
)
