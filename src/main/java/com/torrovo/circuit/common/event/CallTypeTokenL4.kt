package com.torrovo.circuit.common.event

/** Typed token for element type Call. */
class CallTypeTokenL4 : unnamed.ApiResponse<net.mirivio.protobuf.call.Call>()
