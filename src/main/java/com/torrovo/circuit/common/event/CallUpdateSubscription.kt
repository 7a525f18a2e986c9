package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.Call

import unnamed.v42

/**
 * A subscription for an event carrying a payload of type Call.
 */
class CallUpdateSubscription : v42<Call>()
