package unnamed

import com.torrovo.circuit.ncm.selector.filter.data.Filter
import net.mirivio.protobuf.conversation.Conversation

class ConversationFilterUpdateHandler<T>(private val presenter: SelectorManager) : Callback<T> {
    /**
     * conv is cast to Conversation only inside matching branches, so under other filters a
     * non-Conversation value is simply ignored.
     */
    override fun call(conv: T) {
        val filter: Filter = presenter.filter
        // The four list filters remove the conversation by id, and the archived filter adds it.
        // The label filter only copies muted onto an existing entry and skips unknown ids.
        if ((filter is Filter.Provider.GroupFilter || filter is Filter.Provider.OneToOneFilter || filter is Filter.Provider.ExpertFilter || filter is Filter.Provider.ConversationsFilter)) {
            presenter.repository.removeById((conv as Conversation).convId)
        } else if ((filter is Filter.Provider.ArchivedFilter)) {
            SelectorManager.addConversationItem(presenter, conv as Conversation)
        } else if ((filter is Filter.Provider.LabelFilter)) {
            presenter.repository.getById((conv as Conversation).convId)
                ?.selected = conv.muted
        }
    }

}
