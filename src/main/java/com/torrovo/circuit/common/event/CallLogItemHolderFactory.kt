/*
 * Builds a CallLogItemHolder from a CallLogItem, delegating each invocation to its constructor.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call_log.CallLogItem
import unnamed.CallLogItemHolder

object CallLogItemHolderFactory : (CallLogItem) -> CallLogItemHolder by ::CallLogItemHolder
