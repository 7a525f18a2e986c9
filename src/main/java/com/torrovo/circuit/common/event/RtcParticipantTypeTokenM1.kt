package com.torrovo.circuit.common.event

/** Typed token for element type RtcParticipant. */
class RtcParticipantTypeTokenM1 : unnamed.ApiResponse<net.mirivio.protobuf.call.RtcParticipant>()
