/*
 * Builds a CallLogItemEvent from a CallLogItem by delegating to its constructor.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call_log.CallLogItem
import unnamed.CallLogItemEvent

object CallLogItemEventFactory : (CallLogItem) -> CallLogItemEvent by ::CallLogItemEvent
