package unnamed

import net.mirivio.protobuf.user.User
import rx.functions.Func1
import rx.Single

class UserLookupMapper(private val source: ConversationContext) :
    Func1<String, Single<User>> {
    /**
     * Looks up the direct conversation with this user, then resolves it to that User.
     */
    override fun call(userId: String): Single<User> {
        val single = toSingle(source.conversationService.getDirectConversation(userId))
        return Single(ChainedSingleSource(single.a, DirectConversationLookupFunction(userId)))
    }
}
