/*
 * Marks classes or functions with a service name that can be read at runtime.
 */
package unnamed

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class JsService(
    val serviceName: String
)
