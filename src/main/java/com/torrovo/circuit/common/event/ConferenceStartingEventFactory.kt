/*
 * Builds a ConferenceStartingEvent from a Call by delegating to its constructor.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.Call
import unnamed.ConferenceStartingEvent

object ConferenceStartingEventFactory : (Call) -> ConferenceStartingEvent by ::ConferenceStartingEvent
