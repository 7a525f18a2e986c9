package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.Call
import unnamed.ConferenceParticipantJoiningEvent

/**
 * Every call constructs a new request from the supplied Call.
 */
object CallRequest2Factory : (Call) -> ConferenceParticipantJoiningEvent by ::ConferenceParticipantJoiningEvent
