package com.torrovo.circuit.common.event

/** Typed token for element type RtcParticipant. */
class RtcParticipantTypeTokenI : unnamed.ApiResponse<net.mirivio.protobuf.call.RtcParticipant>()
