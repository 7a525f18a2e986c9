package com.torrovo.circuit.common.event

/** Typed token for element type Cause. */
class CauseTypeTokenH1 : unnamed.ApiResponse<net.mirivio.protobuf.rtc.RTCSessionEvent.ParticipantLeftEvent.Cause>()
