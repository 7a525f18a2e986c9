package unnamed

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User
import rx.functions.Func1

/**
 * Maps the emitted local user to whether the conversation passes the participant,
 * peer and temporary checks for that user.
 */
class ConversationReadableFilter(private val conversation: Conversation) : Func1<Any, Boolean> {

    override fun call(userObj: Any): Boolean {
        // Throws ClassCastException unless a User is emitted. The result is true only if all four
        // checks pass.
        val user = userObj as User
        return conversation.isParticipantOf(user.userId)
                && !conversation.isUserFormerParticipant(user.userId)
                && !isDirectWithDeletedPeer(conversation)
                && !conversation.isTemporary
    }
}
