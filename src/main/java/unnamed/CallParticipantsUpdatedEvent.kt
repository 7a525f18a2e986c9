/*
 * Pairs a string key with an updated participant list and exposes both under readable names.
 */
package unnamed

import net.mirivio.protobuf.call.RtcParticipant

class CallParticipantsUpdatedEvent(key: String, participants: List<RtcParticipant>) :
    UiResult.Pair2<String, List<RtcParticipant>>(key, participants) {

    val key: String = data1
    val participants: List<RtcParticipant> = data2
}
