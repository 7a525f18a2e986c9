package com.torrovo.circuit.common.event

import com.google.gson.reflect.TypeToken

/** Typed token for element type Call. */
class CallTypeTokenK : TypeToken<net.mirivio.protobuf.call.Call>()
