/*
 * Event pairing a call with the whiteboard element applied as background, stored in order as a
 * UiResult.Pair2.
 */
package com.torrovo.circuit.whiteboard.events

import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.rtc.RTCWhiteboardData
import unnamed.UiResult

class WhiteboardBackgroundSetEvent(
    val call: Call,
    val element: RTCWhiteboardData.Element
) : UiResult.Pair2<Call, RTCWhiteboardData.Element>(call, element)
