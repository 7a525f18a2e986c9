package com.torrovo.circuit.common.event

import unnamed.SpaceItemUnlikedEvent
import unnamed.ParamFunction

object SpaceItemUnlikedEventFactory : ParamFunction<String, SpaceItemUnlikedEvent> {
    /**
     * Maps a String straight to SpaceItemUnlikedEvent with no normalisation of the input.
     */
    override operator fun invoke(p1: String): SpaceItemUnlikedEvent {
        return SpaceItemUnlikedEvent(p1)
    }
}
