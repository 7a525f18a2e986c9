/*
 * Wraps a nullable Call in a new CallRecordingInfoReceivedEvent, passing null through unchanged.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.Call

import unnamed.CallRecordingInfoReceivedEvent

object CallRecordingInfoReceivedEventFactory : (Call?) -> CallRecordingInfoReceivedEvent {
    override fun invoke(call: Call?): CallRecordingInfoReceivedEvent = CallRecordingInfoReceivedEvent(call)
}
