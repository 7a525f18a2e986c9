package com.torrovo.circuit.common.event

import com.torrovo.circuit.whiteboard.events.WhiteboardDisabledEvent
import kotlin.reflect.KFunction1
import net.mirivio.protobuf.call.Call

/**
 * Declaring this as an object gives one shared factory for building many events.
 */
object WhiteboardDisabledEventFactory : KFunction1<Call, WhiteboardDisabledEvent> by ::WhiteboardDisabledEvent
