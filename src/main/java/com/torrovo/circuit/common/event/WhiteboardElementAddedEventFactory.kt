/*
 * Builds a WhiteboardElementAddedEvent from a Call and the added whiteboard Element, forwarded in
 * that order to its constructor.
 */
package com.torrovo.circuit.common.event

import com.torrovo.circuit.whiteboard.events.WhiteboardElementAddedEvent
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.rtc.RTCWhiteboardData.Element

object WhiteboardElementAddedEventFactory : (Call, Element) -> WhiteboardElementAddedEvent by ::WhiteboardElementAddedEvent
