/*
 * Wraps an RTCSessionEvent as UI result data, readable through event.
 */
package unnamed

import net.mirivio.protobuf.rtc.RTCSessionEvent

class RtcSessionItem(rtcSession: RTCSessionEvent) : UiResult.Data<RTCSessionEvent>(rtcSession) {

    val event: RTCSessionEvent = data
}
