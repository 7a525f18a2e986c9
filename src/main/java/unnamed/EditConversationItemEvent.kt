/*
 * Exposes the three values of a UiResult.Triple under readable names.
 */
package unnamed

class EditConversationItemEvent(
    conversationId: String,
    itemId: String,
    isThreaded: Boolean
) : UiResult.Triple<String, String, Boolean>(conversationId, itemId, isThreaded) {

    val conversationId: String = data1
    val itemId: String = data2
    val isThreaded: Boolean = data3
}
