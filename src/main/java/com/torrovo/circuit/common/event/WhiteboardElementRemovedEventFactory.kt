/*
 * Builds a WhiteboardElementRemovedEvent from a Call, an Element and an ErrorCause, forwarded in
 * that order to its constructor; the function type admits no null for any of the three.
 */
package com.torrovo.circuit.common.event

import com.torrovo.circuit.whiteboard.events.WhiteboardElementRemovedEvent
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.rtc.RTCWhiteboardData.Element
import net.mirivio.protobuf.rtc.RTCWhiteboardData.ErrorCause

object WhiteboardElementRemovedEventFactory : (Call, Element, ErrorCause) -> WhiteboardElementRemovedEvent by ::WhiteboardElementRemovedEvent
