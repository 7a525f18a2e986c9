package com.torrovo.circuit.common.event

/** Typed token for element type RtcCurtain. */
class RtcCurtainTypeTokenK4 : unnamed.ApiResponse<net.mirivio.protobuf.rtc.RtcCurtain>()
