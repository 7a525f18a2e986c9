/*
 * Holds one participant's call state, participant call state and status text, and holds back a
 * move from a joined state to an active-call state until a short delay has passed since a joined
 * state was last seen.
 */
package unnamed

import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.common.util.call.ParticipantCallStateEnum

class CallParticipantState(status: String? = null) {
    var callState: CallStateEnum? = null
    var participantCallState: ParticipantCallStateEnum? = null
    var status: String? = status
    var joinedTimeMillis: Long = 0

    /**
     * The call state, or [CallStateEnum.Idle] if none is set.
     */
    val _callState: CallStateEnum
        get() = callState ?: CallStateEnum.Idle

    /**
     * Records the time whenever the incoming state is Joined. While joinedTimeMillis is still 0
     * the elapsed time is huge, so the change is allowed. Example: Joined recorded at t, then an
     * active call offered at t+1000 returns false, and at t+3000 returns true.
     */
    fun isStateChangeAllowed(participant: CallParticipantState?): Boolean {
        if (participant?.participantCallState == ParticipantCallStateEnum.Joined) {
            joinedTimeMillis = System.currentTimeMillis()
        }
        if (this.participantCallState == ParticipantCallStateEnum.Joined &&
            participant?.participantCallState?.css == ParticipantCallStateEnum.Css.active_call) {
            // An active call state is only accepted 2250 ms after the last joined state
            if (System.currentTimeMillis() - joinedTimeMillis < 2250f) {
                return false
            }
        }
        return true
    }

    override fun toString(): String {
        return "[status: $status, participant call state: $participantCallState, call state: $_callState]"
    }
}
