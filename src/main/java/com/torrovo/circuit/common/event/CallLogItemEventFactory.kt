package com.torrovo.circuit.common.event

import kotlin.reflect.KFunction1
import net.mirivio.protobuf.call_log.CallLogItem
import unnamed.CallLogItemEvent

/**
 * The parameter type matches CallLogItemHolderFactory, but this builds a different type.
 */
object CallLogItemEventFactory : KFunction1<CallLogItem, CallLogItemEvent> by ::CallLogItemEvent
