/*
 * UiResult data carrying one Boolean, re-exposed as a value property.
 */
package unnamed

class CustomGreetingSwitchedEvent(value: Boolean) : UiResult.Data<Boolean>(value) {
    val value: Boolean = data
}
