package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Func1
import rx.Single

class UserLookupMapper(private val source: ConversationContext) :
    Func1<String, Single<Conversation>> {
    /**
     * Looks up the direct conversation with this user; a failed or empty lookup becomes
     * DirectConversationNotExist.
     */
    override fun call(userId: String): Single<Conversation> {
        val single = source.conversationService.getDirectConversation(userId)!!.toSingle().map { it!! }
        return single.onErrorResumeNext(DirectConversationLookupFunction<Throwable, Single<Conversation>>(userId))
    }
}
