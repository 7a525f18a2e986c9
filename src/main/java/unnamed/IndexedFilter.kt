package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Func1

/**
 * The two checks a loaded conversation passes before it becomes a selector item: index 0, the
 * manager's current filter accepts it; index 1, it is visible (see SelectorManager.isVisibleConversation).
 * A null conversation passes neither.
 */
class IndexedFilter(private val index: Int, private val manager: SelectorManager) : Func1<Conversation?, Boolean> {
    override fun call(conversation: Conversation?): Boolean {
        if (conversation == null) return false
        return when (index) {
            0 -> ConversationUtils.shouldBeHandledWithFilter(conversation, manager.filter)
            else -> with(manager) { conversation.isVisibleConversation() }
        }
    }
}
