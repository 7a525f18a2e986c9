/*
 * Event bundling the call, the removed whiteboard element and an ErrorCause, passed in that order
 * to UiResult.Triple.
 */
package com.torrovo.circuit.whiteboard.events

import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.rtc.RTCWhiteboardData
import unnamed.UiResult

class WhiteboardElementRemovedEvent(
    val call: Call,
    val element: RTCWhiteboardData.Element,
    val errorCause: RTCWhiteboardData.ErrorCause
) : UiResult.Triple<Call, RTCWhiteboardData.Element, RTCWhiteboardData.ErrorCause>(call, element, errorCause)
