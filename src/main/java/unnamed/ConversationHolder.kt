package unnamed

import net.mirivio.protobuf.conversation.Conversation

/**
 * Subclassing keeps Conversation as a runtime type that TypeToken can read.
 */
class ConversationHolder : TypeToken<Conversation>()
