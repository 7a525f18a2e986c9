package unnamed

import com.torrovo.circuit.ncm.selector.filter.data.Filter
import net.mirivio.protobuf.conversation.Conversation

/** Whether the conversation belongs to the list of the given selector filter. */
fun shouldBeHandledWithFilter(conversation: Conversation, filter: Filter): Boolean = when (filter) {
    is Filter.Provider.ArchivedFilter -> isArchivedOrMuted(conversation)
    is Filter.Provider.LabelFilter -> conversation.userData?.labelIds?.contains(filter.key) == true
    is Filter.Provider.OneToOneFilter -> !isArchivedOrMuted(conversation) && isDirectConversation(conversation)
    is Filter.Provider.GroupFilter -> !isArchivedOrMuted(conversation) && isGroupConversation(conversation)
    is Filter.Provider.ExpertFilter -> !isArchivedOrMuted(conversation) && isExpertConversation(conversation)
    else -> !isArchivedOrMuted(conversation)
}
