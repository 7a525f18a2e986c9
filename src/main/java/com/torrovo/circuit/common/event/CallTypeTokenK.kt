package com.torrovo.circuit.common.event

/** Typed token for element type Call. */
class CallTypeTokenK : unnamed.ApiResponse<net.mirivio.protobuf.call.Call>()
