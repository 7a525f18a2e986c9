/*
 * Describes a call in the selector list: the call and mute flag can be replaced, and callState and
 * recordingState are derived from the call when the item is built.
 */
package unnamed

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.ncm.selector.presentation.SelectorItemType
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.rtc.RecordingInfo

class CallSelectorItem(
    convId: String,
    title: String,
    avatar: Avatar,
    lastActivity: Long,
    selected: Boolean,
    enabled: Boolean,
    val shortDescription: CharSequence,

    var call: Call,

    val conversationType: Conversation.ConversationType,

    var isMuted: Boolean,

    val isTemporary: Boolean
) : SelectorItem(convId, title, lastActivity, selected, false, avatar, enabled) {

    /**
     * Reassigning call later refreshes neither this nor recordingState; both must be set
     * separately.
     */
    var callState: CallStateEnum = CallStateEnum.fromName(call.state.name)

    /**
     * Null recording info yields INITIAL.
     */
    var recordingState: RecordingInfo.State = call.recording?.state ?: RecordingInfo.State.INITIAL

    override val type: SelectorItemType
        get() = SelectorItemType.CALL
}
