/*
 * Holds a call with its merged participant list, and reads the call id, telephony-hold flag and
 * active flag once at construction.
 */
package unnamed

import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.call.RtcParticipant

class CallSnapshot constructor(
        call: Call,
        mergedCallParticipants: List<RtcParticipant>
) {
    val call = call
    val participants = mergedCallParticipants

    val callId: String = call.callId
    val hasLocalHoldAction = call.isTelephonyHolding
    val isActiveCall = call.isActive
}
