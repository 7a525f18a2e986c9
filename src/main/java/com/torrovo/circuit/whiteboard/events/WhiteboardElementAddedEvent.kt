/*
 * Event pairing a call with an added element; the element goes to Pair2 but stays private in this
 * subclass.
 */
package com.torrovo.circuit.whiteboard.events

import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.rtc.RTCWhiteboardData
import unnamed.UiResult

class WhiteboardElementAddedEvent(
    val call: Call,
    private val element: RTCWhiteboardData.Element
) : UiResult.Pair2<Call, RTCWhiteboardData.Element>(call, element)
