/*
 * An Rx mapping function that casts each input to Conversation and pairs it with this object's
 * fixed conversation id.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Func1

class ConversationWithId<T, R>(private val conversationId: String) : Func1<T, R> {
    override fun call(t: T): R {
        val conversation = t as Conversation
        return Pair<Conversation, String>(conversation, conversationId) as R
    }
}
