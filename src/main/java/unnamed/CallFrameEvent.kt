package unnamed

import com.torrovo.circuit.common.VideoType

/**
 * The call screen the swipe bar opens for its conversation's call.
 */
sealed class CallFrameEvent {
    /** Join the group call or conference. */
    object Join : CallFrameEvent()

    /** The user swiped the bar away. */
    object Dismiss : CallFrameEvent()

    /** A direct call this user started, with the video it was started with. */
    class Direct(val videoType: VideoType) : CallFrameEvent()

    /** A group call this user started. */
    object Other : CallFrameEvent()

    /** A call that is established. */
    class Ongoing(val callId: String, val isVideoCall: Boolean) : CallFrameEvent()

    /** A call that is being set up. */
    class Connecting(val callId: String, val isVideoCall: Boolean) : CallFrameEvent()

    /** No call screen to open. */
    object None : CallFrameEvent()
}
