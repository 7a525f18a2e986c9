package com.torrovo.circuit.common.event

import com.google.gson.reflect.TypeToken

/** Typed token for element type RtcCurtain. */
class RtcCurtainTypeToken : TypeToken<net.mirivio.protobuf.rtc.RtcCurtain>()
