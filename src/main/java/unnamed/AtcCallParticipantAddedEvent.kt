/*
 * Carries a key and an RtcParticipant as a two-value UiResult, reading the key back from data1.
 */
package unnamed

import net.mirivio.protobuf.call.RtcParticipant

class AtcCallParticipantAddedEvent(key: String, rtcParticipant: RtcParticipant) : UiResult.Pair2<String, RtcParticipant>(key, rtcParticipant) {
    val key: String
        get() = data1

    init {
        data2
    }
}
