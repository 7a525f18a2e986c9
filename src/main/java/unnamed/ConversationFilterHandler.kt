/*
 * Routes each emitted item, cast to Conversation, by the presenter's current filter. Group, expert
 * and one-to-one filters add it only when the matching check passes. The conversations filter
 * always adds it. The archived filter removes it from the repository by id, and the label filter
 * copies its muted flag into the stored item's selected flag.
 */
package unnamed

import com.torrovo.circuit.ncm.selector.filter.data.Filter
import net.mirivio.protobuf.conversation.Conversation

class ConversationFilterHandler<T>(val presenter: SelectorManager) : Callback<T> {
    override fun call(item: T) {
        val conv = item as Conversation
        when (presenter.filter) {
            is Filter.Provider.GroupFilter -> {
                if (isGroupConversation(conv)) {
                    SelectorManager.addConversationItem(presenter, conv)
                }
            }
            is Filter.Provider.ExpertFilter -> {
                if (isExpertConversation(conv)) {
                    SelectorManager.addConversationItem(presenter, conv)
                }
            }
            is Filter.Provider.OneToOneFilter -> {
                if (isDirectConversation(conv)) {
                    SelectorManager.addConversationItem(presenter, conv)
                }
            }
            is Filter.Provider.ConversationsFilter -> {
                SelectorManager.addConversationItem(presenter, conv)
            }
            is Filter.Provider.ArchivedFilter -> {
                presenter.repository.removeById(conv.convId)
            }
            is Filter.Provider.LabelFilter -> {
                // Does nothing when the repository holds no item with this id.
                presenter.repository.getById(conv.convId)?.selected = conv.muted
            }
            else -> {}
        }
    }
}
