/*
 * Wraps a string as UiResult data and exposes it as value.
 */
package unnamed

class DataHolder(content: String) : UiResult.Data<String>(content) {
    public val value: String = data
}
