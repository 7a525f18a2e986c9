/*
 * Pairs a string key with a list of strings.
 */
package unnamed

class StringListPair(key: String, values: List<String>) : UiResult.Pair2<String, List<String>>(key, values) {
    val key: String = data1

    val values: List<String> = data2
}
