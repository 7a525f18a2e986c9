package unnamed

import com.torrovo.circuit.ncm.selector.DirectConversationNotExist
import com.torrovo.circuit.ncm.selector.UserNotFound
import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Func1

/**
 * Error step of the lookup by email: a missing direct conversation passes on as it is; any other
 * failure (no user with this email) becomes [UserNotFound] naming the email.
 */
class UserNotFoundMapper(private val email: String) : Func1<Throwable, Conversation> {

    override fun call(error: Throwable): Conversation {
        if (error is DirectConversationNotExist) throw error
        throw UserNotFound(email)
    }
}
