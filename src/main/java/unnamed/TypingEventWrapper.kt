package unnamed

import net.mirivio.protobuf.conversation.ConversationEvent.TypingEvent

/** Posted on /conversation/userIsTyping with who is typing where. */
class TypingEventWrapper(event: TypingEvent) : UiResult.Data<TypingEvent>(event)
