/*
 * Builds a ConferenceLeavingEvent from a Call; invoking the object calls its constructor.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call.Call
import unnamed.ConferenceLeavingEvent

object ConferenceLeavingEventFactory : (Call) -> ConferenceLeavingEvent by ::ConferenceLeavingEvent
