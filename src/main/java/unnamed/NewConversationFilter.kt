/*
 * Predicate that keeps a conversation when it matches the selector's current filter, which is read
 * again on each call; input that is not a Conversation throws ClassCastException.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Func1

class NewConversationFilter(private val dataSource: SelectorManager): Func1<Any?, Boolean> {
    override fun call(t: Any?): Boolean {
        val inputConversation = t as Conversation
        return ConversationUtils.shouldBeHandledWithFilter(inputConversation, dataSource.filter)
    }
}
