/*
 * Boolean UiResult data whose value reads null as false.
 */
package unnamed

class NullableBooleanResult(value: Boolean?) : UiResult.Data<Boolean?>(value) {
    val value: Boolean = data ?: false
}
