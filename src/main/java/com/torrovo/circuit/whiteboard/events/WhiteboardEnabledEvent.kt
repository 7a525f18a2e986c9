/*
 * Event for the call whose whiteboard was enabled; the call property is private in this subclass.
 */
package com.torrovo.circuit.whiteboard.events

import net.mirivio.protobuf.call.Call
import unnamed.UiResult

class WhiteboardEnabledEvent(
    private val call: Call
) : UiResult.Data<Call>(call)
