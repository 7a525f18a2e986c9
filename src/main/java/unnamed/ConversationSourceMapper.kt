package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Func1

class ConversationSourceMapper<T, R>(private val selectorManager: SelectorManager) : Func1<Any?, Any?> {
    override fun call(o: Any?): Any? {
        val conversation = o as Conversation
        val repository: ParticipantRepository = selectorManager.repository
        // Every Conversation input yields the same refresh, and the cast rejects other types.
        return repository.observeAll()
    }
}
