/*
 * Maps a possibly null value to an observable conversation. Null starts a fetch of conversationId
 * through the repository, while any other value is cast to Conversation and emitted at once as it
 * is.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.internal.util.ScalarSynchronousObservable

@Suppress("UNCHECKED_CAST")
class ConversationOrFetch<T, R>(
        private val conversationRepository: MobileConversationService,
        private val conversationId: String) : MapFunction<T, R> {
    override fun call(t: T): R {
        return if (t == null) ConversationUtils.toObservable(CoroutineUtils.fetchConversation(conversationRepository, conversationId)) as R else ScalarSynchronousObservable.create(t as Conversation) as R
    }
}
