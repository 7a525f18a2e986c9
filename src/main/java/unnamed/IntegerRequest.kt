/*
 * Single-value UiResult carrying a nullable Int, exposed as value.
 */
package unnamed

class IntegerRequest(value: Int?) : UiResult.Data<Int?>(value) {
    val value: Int?
        get() = data
}
