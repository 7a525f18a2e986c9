package com.torrovo.circuit.common.notification.firebase.data

import androidx.annotation.Keep
import net.mirivio.protobuf.rtc.RTCCallEvent
import unnamed.RemoteFieldName

@Keep
internal class VoIpRtcCallData(@RemoteFieldName("rtcCall")
                               val rtcCall: RTCCallEvent)
