/*
 * UI result data item wrapping a Boolean, read back through getValue.
 */
package unnamed

class BooleanDataItem(value: Boolean) : UiResult.Data<Boolean>(value) {
    fun getValue(): Boolean {
        return data
    }
}
