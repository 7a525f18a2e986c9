/*
 * Builds a ConferenceParticipantJoiningEvent from a Call; each invocation forwards the Call
 * straight to that constructor.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.Call
import unnamed.ConferenceParticipantJoiningEvent

object ConferenceParticipantJoiningEventFactory : (Call) -> ConferenceParticipantJoiningEvent by ::ConferenceParticipantJoiningEvent
