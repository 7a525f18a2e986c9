/*
 * Annotation for functions only, carrying one property name string.
 */
package unnamed

@Target(AnnotationTarget.FUNCTION) annotation class JsPropertyGetter(val propertyName: String)
