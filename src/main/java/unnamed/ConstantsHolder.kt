/*
 * Holds one shared JsCallListener2 instance, exposed to Java as a static field.
 */
package unnamed

object ConstantsHolder {
    @JvmField
    val DEFAULT_INSTANCE: BooleanCall.JsCallListener = BooleanCall.JsCallListener2()
}
