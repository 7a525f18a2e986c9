package unnamed

import com.torrovo.circuit.common.VideoType

/**
 * Calls that the conversation feed starts through its host activity.
 */
interface ConversationItemActions {
    /** Starts a call in the conversation with the local video of the given type. */
    fun startCall(conversationId: String, localVideoType: VideoType)

    /** Starts a group call in the conversation. */
    fun startGroupCall(conversationId: String)
}
