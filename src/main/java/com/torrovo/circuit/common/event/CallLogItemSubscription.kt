package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call_log.CallLogItem

import unnamed.v42

/**
 * A subscription for an event carrying a payload of type CallLogItem.
 */
class CallLogItemSubscription : v42<CallLogItem>()
