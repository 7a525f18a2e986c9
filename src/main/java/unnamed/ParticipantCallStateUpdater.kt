/*
 * Pushes one participant's state to the presenter when run. The participant is always shown as
 * Active, and the call state comes from its pcState name. The active speaker is then cleared if
 * needed.
 */
package unnamed

import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.common.util.call.ParticipantCallStateEnum
import net.mirivio.protobuf.call.RtcParticipant

class ParticipantCallStateUpdater(
    private val presenter: ParticipantsStateManager,
    private val participant: RtcParticipant
) : Runnable {
    override fun run() {
        val participantState: ParticipantCallStateEnum = ParticipantCallStateEnum.Active
        val callState: CallStateEnum = CallStateEnum.Companion.fromName(participant.pcState.name)
        presenter.updateMainParticipantView(participantState, callState)
        presenter.clearActiveSpeakerIfNeeded()
    }
}
