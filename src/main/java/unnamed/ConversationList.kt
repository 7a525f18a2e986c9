package unnamed

import net.mirivio.protobuf.conversation.Conversation

/**
 * Typed API response whose entries are Conversation messages.
 */
class ConversationList : ApiResponse<Conversation>()
