package unnamed

import com.torrovo.circuit.call.JsEngineMode
import kotlin.reflect.KClass

/**
 * Marks a service method that calls its JS function directly and takes the returned value; a
 * resultMapper left as JsInvoker::class means the value is used as it is.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class JsServiceCall(
    val functionName: String,
    val jsEngineMode: JsEngineMode = JsEngineMode.ANY,
    val resultMapper: KClass<out JsInvoker> = JsInvoker::class,
)
