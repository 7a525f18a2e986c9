package unnamed

import com.torrovo.circuit.common.util.call.CallStateEnum
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.common.SystemTag
import net.mirivio.protobuf.conversation.Conversation

/** The label id the server gives archived conversations. */
const val ARCHIVED_LABEL = "ARCHIVED"

/** A one-to-one conversation. */
fun isDirectConversation(conversation: Conversation): Boolean =
    conversation.type == Conversation.ConversationType.DIRECT

/** A group conversation. */
fun isGroupConversation(conversation: Conversation): Boolean =
    conversation.type == Conversation.ConversationType.GROUP

/** A conversation with an expert (the IC system tag). */
fun isExpertConversation(conversation: Conversation): Boolean =
    conversation.systemTags?.contains(SystemTag.IC) == true

val Conversation.isExpertConversation: Boolean
    @JvmName("isExpert") get() = isExpertConversation(this)

/** Archived (labelled ARCHIVED) or muted: such conversations show only under the archive filter. */
fun isArchivedOrMuted(conversation: Conversation): Boolean =
    conversation.userData?.labelIds?.contains(ARCHIVED_LABEL) == true || conversation.muted

/** A direct conversation whose peer's account was deleted: nothing can be sent to it any more. */
fun isDirectWithDeletedPeer(conversation: Conversation): Boolean =
    isDirectConversation(conversation) && conversation.peerUser?.userState == net.mirivio.protobuf.user.UserState.DELETED

/** The conversation has a call that has not ended. */
fun hasActiveCall2(conversation: Conversation): Boolean =
    conversation.call?.let { !hasEnded(it) } ?: false

/** A group call that is running and can be joined. */
fun hasJoinableCall(call: Call): Boolean = CallStateEnum.fromCall(call) == CallStateEnum.Started

private fun hasEnded(call: Call): Boolean {
    val state = CallStateEnum.fromCall(call)
    return state == CallStateEnum.Idle || state in CallStateEnum.endedStates
}

/** The conversations the call answers with, as an Observable of the array (see observeResultCall). */
fun ResultCall<Array<Conversation?>?>?.allConversations(): rx.Observable<Array<Conversation?>> = observeResultCall(this)
