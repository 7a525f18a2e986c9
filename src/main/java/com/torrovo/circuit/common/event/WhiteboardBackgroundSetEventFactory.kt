/*
 * Builds a WhiteboardBackgroundSetEvent from a Call and a whiteboard Element; the function type
 * fixes the order as Call then Element, matching the constructor.
 */
package com.torrovo.circuit.common.event

import com.torrovo.circuit.whiteboard.events.WhiteboardBackgroundSetEvent
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.rtc.RTCWhiteboardData.Element

object WhiteboardBackgroundSetEventFactory : (Call, Element) -> WhiteboardBackgroundSetEvent by ::WhiteboardBackgroundSetEvent
