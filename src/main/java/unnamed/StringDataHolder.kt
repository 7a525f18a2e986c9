/*
 * Wraps a string in UiResult.Data and exposes it again as stringData.
 */
package unnamed

class StringDataHolder(string: String) : UiResult.Data<String>(string) {
    val stringData: String = data
}
