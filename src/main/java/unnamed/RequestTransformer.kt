/*
 * Turns a JsInvoker class into an invoker instance, or null.
 */
package unnamed

import kotlin.reflect.KClass

interface RequestTransformer {
    fun createRequest(requestFactory: KClass<out JsInvoker>): JsInvoker?
}
