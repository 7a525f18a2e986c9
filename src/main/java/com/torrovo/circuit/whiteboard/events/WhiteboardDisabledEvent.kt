/*
 * Event carrying only the call whose whiteboard was disabled, as UiResult.Data.
 */
package com.torrovo.circuit.whiteboard.events

import net.mirivio.protobuf.call.Call
import unnamed.UiResult

class WhiteboardDisabledEvent(
    val call: Call
) : UiResult.Data<Call>(call)
