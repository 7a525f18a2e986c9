package com.torrovo.circuit.common.event

import kotlin.reflect.KFunction1
import net.mirivio.protobuf.call_log.CallLogItem
import unnamed.CallLogItemHolder

/**
 * Wraps a single CallLogItem, and each invoke returns a new holder.
 */
object CallLogItemHolderFactory : KFunction1<CallLogItem, CallLogItemHolder> by ::CallLogItemHolder
