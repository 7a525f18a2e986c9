/*
 * UI result that carries a nullable string and also exposes it as value.
 */
package unnamed

class StringHolder (
    value: String?
) : UiResult.Data<String?>(value) {
    val value = data
}
