package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.Observable
import rx.functions.Func1

/**
 * Emits the given conversation, or fetches the conversation with the given id when none is given.
 */
internal class ConversationOrFetchFunc(
    private val repository: MobileConversationService,
    private val conversationId: String,
) : Func1<Conversation?, Observable<Conversation?>> {
    override fun call(conversation: Conversation?): Observable<Conversation?> {
        // A null input falls back to the cache lookup by conversationId; otherwise the given
        // conversation is emitted once without any lookup.
        return if (conversation == null) {
            ConversationUtils.observeConversationFromCache(
                repository,
                conversationId,
            ).map<Conversation?> { it }
        } else {
            Observable.just(conversation)
        }
    }
}
