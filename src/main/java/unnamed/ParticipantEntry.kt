package unnamed

import net.mirivio.protobuf.call.RtcParticipant

/**
 * Pair result holding a nullable name and a nullable RtcParticipant, exposed again as named
 * properties.
 */
class ParticipantEntry(name: String?, participant: RtcParticipant?) :
    UiResult.Pair2<String?, RtcParticipant?>(
        name, participant
    ) {
    val name: String? = data1
    val participant: RtcParticipant? = data2
}
