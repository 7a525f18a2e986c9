/*
 * Wraps nullable text as single-value UI result data.
 */
package unnamed

class StringRequest(text: String?) : UiResult.Data<String?>(text) {
    val text: String? = data
}
