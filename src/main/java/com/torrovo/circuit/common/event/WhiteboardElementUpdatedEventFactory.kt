/*
 * Builds a WhiteboardElementUpdatedEvent from only a Call; unlike the added and removed factories,
 * no Element is passed.
 */
package com.torrovo.circuit.common.event

import com.torrovo.circuit.whiteboard.events.WhiteboardElementUpdatedEvent
import net.mirivio.protobuf.call.Call

object WhiteboardElementUpdatedEventFactory : (Call) -> WhiteboardElementUpdatedEvent by ::WhiteboardElementUpdatedEvent
