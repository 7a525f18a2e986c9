package unnamed

class ConversationServiceHolder(conversationSvc: ConversationService2) {
    /**
     * Holds the conversation service passed in at construction.
     */
    val conversationService: ConversationService2 = conversationSvc
}
