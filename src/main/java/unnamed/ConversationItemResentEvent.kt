/*
 * Pairs a conversation id with an item id, naming the inherited data1 and data2.
 */
package unnamed

class ConversationItemResentEvent(
    conversationId: String,
    itemId: String
) : UiResult.Pair2<String, String>(conversationId, itemId) {

    val conversationId = data1
    val itemId = data2
}
