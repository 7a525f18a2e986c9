package unnamed

import net.mirivio.protobuf.conversation.ConversationParticipant

/**
 * Shows the participants that [MentionSelectorPresenter] found for the typed mention query.
 */
interface MentionSelectorView {
    fun showParticipants(participants: List<ConversationParticipant>)
}
