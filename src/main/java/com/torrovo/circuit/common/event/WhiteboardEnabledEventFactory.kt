/*
 * Builds a WhiteboardEnabledEvent from a Call, delegating each invocation to its constructor.
 */
package com.torrovo.circuit.common.event

import com.torrovo.circuit.whiteboard.events.WhiteboardEnabledEvent
import net.mirivio.protobuf.call.Call

object WhiteboardEnabledEventFactory : (Call) -> WhiteboardEnabledEvent by ::WhiteboardEnabledEvent
