package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.Call
import unnamed.ConferenceStartedEvent

/**
 * The Call type matches ConferenceStartingEventFactory, but this builds a different event type.
 */
object ConferenceStartedEventFactory : (Call) -> ConferenceStartedEvent by ::ConferenceStartedEvent
