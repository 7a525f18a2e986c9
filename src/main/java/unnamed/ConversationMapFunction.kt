package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Func1

class ConversationMapFunction<T, R>(val conversationRepository: SelectorManager) :
    Func1<Any?, Any?> {
    /**
     * The input must be a Conversation or the cast throws. The caller gets the result of reload(),
     * not the conversation.
     */
    override fun call(conversation: Any?): Any? {
        val convo = conversation as Conversation
        return this.conversationRepository.repository.observeAll()
    }
}
