/*
 * Builds a WhiteboardDisabledEvent from a Call, delegating each invocation to its constructor.
 */
package com.torrovo.circuit.common.event

import com.torrovo.circuit.whiteboard.events.WhiteboardDisabledEvent
import net.mirivio.protobuf.call.Call

object WhiteboardDisabledEventFactory : (Call) -> WhiteboardDisabledEvent by ::WhiteboardDisabledEvent
