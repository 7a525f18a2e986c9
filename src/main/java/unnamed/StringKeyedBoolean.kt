/*
 * Pairs a string key with a boolean and exposes the key under a readable name.
 */
package unnamed

class StringKeyedBoolean(key: String, value: Boolean) : UiResult.Pair2<String, Boolean>(key, value) {
    val key: String = data1
}
