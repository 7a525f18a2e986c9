package com.torrovo.circuit.common.event

import com.torrovo.circuit.whiteboard.events.WhiteboardEnabledEvent
import kotlin.reflect.KFunction1
import net.mirivio.protobuf.call.Call

/**
 * Interface delegation also forwards the reflective members, so name and parameters describe the
 * constructor.
 */
object WhiteboardEnabledEventFactory : KFunction1<Call, WhiteboardEnabledEvent> by ::WhiteboardEnabledEvent
