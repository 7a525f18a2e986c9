/*
 * Bundles a conversation id, item id and enabled flag as a typed triple.
 */
package unnamed

class ConversationItemRequest(
    val conversationId: String,
    val itemId: String,
    val enabled: Boolean
) : UiResult.Triple<String, String, Boolean>(conversationId, itemId, enabled)
