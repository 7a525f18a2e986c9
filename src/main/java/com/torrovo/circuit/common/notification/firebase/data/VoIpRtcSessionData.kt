package com.torrovo.circuit.common.notification.firebase.data

import androidx.annotation.Keep
import net.mirivio.protobuf.rtc.RTCSessionEvent
import unnamed.RemoteFieldName

@Keep
internal class VoIpRtcSessionData(@RemoteFieldName("rtcSession")
                                  val rtcSession: RTCSessionEvent)
