package com.torrovo.circuit.common.event

import com.google.gson.reflect.TypeToken

/** Typed token for element type RtcParticipant. */
class RtcParticipantTypeTokenM1 : TypeToken<net.mirivio.protobuf.call.RtcParticipant>()
