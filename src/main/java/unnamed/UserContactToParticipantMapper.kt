package unnamed

import com.torrovo.circuit.common.data.UserContact

object UserContactToParticipantMapper : h06<UserContact, Participant> {

    /**
     * Maps each contact by delegating to toParticipant.
     */
    override fun call(p1: UserContact): Participant {
        return p1.toParticipant()
    }
}
