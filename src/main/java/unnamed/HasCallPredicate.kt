package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Func1

/** Keeps the guest conversations that have a call. */
object HasCallPredicate : Func1<Conversation?, Boolean> {
    override fun call(conversation: Conversation?): Boolean = conversation?.call != null
}
