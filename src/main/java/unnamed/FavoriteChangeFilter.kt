/*
 * Rx predicate that lets a conversation through only when ConversationUtils accepts it under the
 * selector manager's current filter, read on each call.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Func1

internal class FavoriteChangeFilter<T, R>(private val provider: SelectorManager) : Func1<Conversation, Boolean> {
    override fun call(conversation: Conversation): Boolean {
        return ConversationUtils.shouldBeHandledWithFilter(conversation, provider.filter)
    }
}
