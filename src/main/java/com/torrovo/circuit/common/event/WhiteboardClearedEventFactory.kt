/*
 * Builds a WhiteboardClearedEvent from a Call, delegating each invocation to its constructor.
 */
package com.torrovo.circuit.common.event

import com.torrovo.circuit.whiteboard.events.WhiteboardClearedEvent
import net.mirivio.protobuf.call.Call

object WhiteboardClearedEventFactory : (Call) -> WhiteboardClearedEvent by ::WhiteboardClearedEvent
