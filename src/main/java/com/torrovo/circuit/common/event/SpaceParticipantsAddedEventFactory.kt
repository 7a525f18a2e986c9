/*
 * Singleton ParamFunction that maps a String to a new StringEvent through its invoke operator.
 */
package com.torrovo.circuit.common.event

import unnamed.ParamFunction
import unnamed.StringEvent

object SpaceParticipantsAddedEventFactory : ParamFunction<String, StringEvent> {
    override operator fun invoke(p1: String): StringEvent {
        return StringEvent(p1)
    }
}
