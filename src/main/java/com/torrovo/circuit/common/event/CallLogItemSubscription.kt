package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call_log.CallLogItem

import com.google.gson.reflect.TypeToken

/**
 * A subscription for an event carrying a payload of type CallLogItem.
 */
class CallLogItemSubscription : TypeToken<CallLogItem>()
