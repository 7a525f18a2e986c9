/*
 * Names the two strings of a pair as conversation id and item id.
 */
package unnamed

class ConversationItemKey(conversationId: String, itemId: String) :
    UiResult.Pair2<String, String>(conversationId, itemId) {
    val conversationId: String = data1
    val itemId: String = data2
}
