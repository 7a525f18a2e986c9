/*
 * Posts an incoming Conversation and User Pair to the view model and stores its conversation.
 */
package unnamed

import kotlin.Pair
import net.mirivio.protobuf.user.User
import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Action1

class ConversationPairCallback(private val presenter: ConversationItemViewModel) : Action1<Any> {

    override fun call(p: Any) {
        // Non-Pair input throws ClassCastException; the element types go unchecked.
        val pair = p as Pair<*, *>
        presenter.conversationUserData.postValue(pair as Pair<Conversation, User>)
        presenter.conversation = pair.first
    }
}
