/*
 * Wraps one RTCSessionEvent that Gson reads from the JSON field "rtcSession"; @Keep protects the
 * class from shrinking.
 */
package com.torrovo.circuit.common.notification.firebase.data

import androidx.annotation.Keep
import net.mirivio.protobuf.rtc.RTCSessionEvent
import com.google.gson.annotations.SerializedName

@Keep
internal class VoIpRtcSessionData(@SerializedName("rtcSession")
                                  val rtcSession: RTCSessionEvent)
