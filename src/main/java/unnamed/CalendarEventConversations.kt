package unnamed

import net.mirivio.protobuf.conversation.Conversation

/** The name a calendar event shows for its conversation: the topic, else the participants' names. */
val Conversation.calendarTitle: String
    get() = topic?.takeIf { it.isNotEmpty() } ?: participantFullNames.orEmpty()

/** Whether [userId] is among the conversation's participants. */
fun Conversation.isParticipantOf(userId: String?): Boolean =
    participants.orEmpty().any { it.userId == userId }

/** Whether [userId] has left or was removed from the conversation. */
fun Conversation.isUserFormerParticipant(userId: String?): Boolean =
    formerParticipants.orEmpty().any { it.participant?.userId == userId }

/** The conversation with this id, from the cache or the server. */
@Suppress("UNCHECKED_CAST")
fun MobileConversationService.observeConversationById(conversationId: String?): ResultCall<Conversation> =
    getConversationById(requireNotNull(conversationId), emptyMap()) as ResultCall<Conversation>
