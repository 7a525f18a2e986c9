package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.Observable

/**
 * The conversation from the cache, else as the server gives it: [ConversationUtils.observeConversationFromCache]
 * in the extension form its callers use.
 */
fun MobileConversationService.observeConversationFromCache(conversationId: String): Observable<Conversation> =
    ConversationUtils.observeConversationFromCache(this, conversationId)
