/*
 * Event carrying only the call whose whiteboard element changed; the element itself is not
 * included.
 */
package com.torrovo.circuit.whiteboard.events

import net.mirivio.protobuf.call.Call
import unnamed.UiResult

class WhiteboardElementUpdatedEvent(
    val call: Call
) : UiResult.Data<Call>(call)
