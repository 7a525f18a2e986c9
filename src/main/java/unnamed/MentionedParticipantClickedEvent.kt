/*
 * UI data result wrapping a conversation participant, also exposed through the participant
 * property.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationParticipant

class MentionedParticipantClickedEvent(participant: ConversationParticipant) : UiResult.Data<ConversationParticipant>(participant) {
    val participant: ConversationParticipant = data
}
