/*
 * Pairs a conversation id with an item id and exposes data1 and data2 under key names.
 */
package unnamed

class ItemKey(conversationId: String, itemId: String) : UiResult.Pair2<String?, String?>(conversationId, itemId) {
    val conversationKey: String? = data1
    val itemKey: String? = data2
}
