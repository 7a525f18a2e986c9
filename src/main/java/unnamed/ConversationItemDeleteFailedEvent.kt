/*
 * Wraps a conversation id and an item id in a two-value UiResult and exposes each by name.
 */
package unnamed

class ConversationItemDeleteFailedEvent(
    conversationId: String,
    itemId: String
) : UiResult.Pair2<String, String>(conversationId, itemId) {
    val conversationId: String = data1
    val itemId: String = data2
}
