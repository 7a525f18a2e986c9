/*
 * RxJava predicate that accepts a conversation only when its convId equals the given id by string
 * equality.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Func1

internal class ConversationIdFilter<T, R>(private val conversationId: String) : Func1<Conversation, Boolean> {
    override fun call(conversation: Conversation): Boolean {
        return conversation.convId == conversationId
    }
}
