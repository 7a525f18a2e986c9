/*
 * Keeps the MobileConversationService passed in so that it can be read later.
 */
package unnamed

class ConversationServiceHolder(conversationSvc: MobileConversationService) {
    val conversationService: MobileConversationService = conversationSvc
}
