package unnamed

/**
 * EventBus event: asks that the draft of the conversation be saved.
 */
class ConversationIdRequest(conversationId: String) : UiResult.Data<String>(conversationId) {
    val conversationId: String = data
}
