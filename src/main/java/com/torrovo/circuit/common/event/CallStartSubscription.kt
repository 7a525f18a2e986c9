package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.Call

import com.google.gson.reflect.TypeToken

/**
 * A subscription for an event carrying a payload of type Call.
 */
class CallStartSubscription : TypeToken<Call>()
