package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Func1

/** Lets through only the fetched conversation that a push handler asked for, by its id. */
class FetchConversationIdHandler(private val conversationId: String?) : Func1<Conversation, Boolean> {

    override fun call(conversation: Conversation): Boolean = conversation.convId == conversationId
}
