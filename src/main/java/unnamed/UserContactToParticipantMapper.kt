/*
 * An Rx mapping function that converts each UserContact with toParticipant, and that conversion
 * may return null.
 */
package unnamed

import com.torrovo.circuit.common.data.UserContact
import net.mirivio.protobuf.conversation.Participant
import rx.functions.Func1

object UserContactToParticipantMapper : Func1<UserContact, Participant?> {

    override fun call(p1: UserContact): Participant? {
        return p1.toParticipant()
    }
}
