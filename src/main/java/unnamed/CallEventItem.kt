/*
 * Wraps an RTCCallEvent as UI result data and exposes it as event.
 */
package unnamed

import net.mirivio.protobuf.rtc.RTCCallEvent

class CallEventItem(rtcCall: RTCCallEvent) : UiResult.Data<RTCCallEvent>(rtcCall) 
{
    val event : RTCCallEvent = data
}
