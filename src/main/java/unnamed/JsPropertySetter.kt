/*
 * Marker for functions, kept at runtime, that carries a property name.
 */
package unnamed

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class JsPropertySetter(val propertyName : String)
