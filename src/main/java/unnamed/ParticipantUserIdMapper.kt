/*
 * Maps each participant to its userId string. One shared instance handles all mapping.
 */
package unnamed

import net.mirivio.protobuf.conversation.Participant
import rx.functions.Func1

class ParticipantUserIdMapper<T, R> : Func1<Participant, String> {
    override fun call(participant: Participant): String = participant.userId

    companion object {
        @JvmField
        val instance = ParticipantUserIdMapper<Any, Any>()
    }
}
