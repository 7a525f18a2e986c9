/*
 * Wraps one RTCCallEvent that Gson reads from the JSON field "rtcCall"; @Keep protects the class
 * from shrinking.
 */
package com.torrovo.circuit.common.notification.firebase.data

import androidx.annotation.Keep
import net.mirivio.protobuf.rtc.RTCCallEvent
import com.google.gson.annotations.SerializedName

@Keep
internal class VoIpRtcCallData(@SerializedName("rtcCall")
                               val rtcCall: RTCCallEvent)
