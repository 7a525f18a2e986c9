package unnamed

/**
 * Exposes the key and the list as named properties. The list is typed as read-only List.
 */
class StringListPair(key: String, values: MutableList<String>) : UiResult.Pair2<String, List<String>>(key, values) {
    val key: String = getData1()

    val values: List<String> = getData2()
}
