/*
 * Wraps one Boolean value as a UiResult.Data result.
 */
package unnamed

class BooleanResult(data: Boolean) : UiResult.Data<Boolean>(data) {
    init {
        this.data
    }
}
