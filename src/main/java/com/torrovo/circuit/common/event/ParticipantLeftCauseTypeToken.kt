package com.torrovo.circuit.common.event

import com.google.gson.reflect.TypeToken

/** Typed token for element type Cause. */
class ParticipantLeftCauseTypeToken : TypeToken<net.mirivio.protobuf.rtc.RTCSessionEvent.ParticipantLeftEvent.Cause>()
