/*
 * An Rx Func1 that maps each Conversation to its topic string; the companion holds one shared
 * instance.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Func1

class ConversationToTopicMapper<T, R> : Func1<Conversation, String> {
    override fun call(t: Conversation): String {
        return t.topic
    }

    companion object {
        val instance = ConversationToTopicMapper<Any?, Any?>()
    }
}
