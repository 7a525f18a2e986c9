package unnamed

import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.call.RtcParticipant

/**
 * data container pairing a [Call] with an [RtcParticipant]
 */
class CallParticipantPair(call: Call, participant: RtcParticipant)
  : UiResult.Pair2<Call, RtcParticipant>(call, participant) {
  /**
   * Readable aliases for data1 and data2 of the pair.
   */
  val call = data1
  val participant = data2
}
