/*
 * Pairs a nullable user id with an invite-to-stage event as a UiResult.Pair2.
 */
package unnamed

import net.mirivio.protobuf.rtc.RTCSessionEvent

class InviteToStageData(
    val userId: Int?,
    val event: RTCSessionEvent.InviteToStageEvent?
) : UiResult.Pair2<Int?, RTCSessionEvent.InviteToStageEvent?>(userId, event)
