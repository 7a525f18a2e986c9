/*
 * Pairs a conversation ID with an item ID and exposes the Pair2 slots as named properties.
 */
package unnamed

class DeleteConversationItemRequest(conversationId: String, itemId: String) :
    UiResult.Pair2<String, String>(conversationId, itemId) {
  val conversationId: String
  val itemId: String

  init {
    this.conversationId = data1
    this.itemId = data2
  }
}
