package com.torrovo.circuit.common.event

import unnamed.ParamFunction
import unnamed.SpaceItemLikedEvent

object SpaceItemLikedEventFactory : ParamFunction<String, SpaceItemLikedEvent> {
    /**
     * Each call yields a new SpaceItemLikedEvent that wraps the given String.
     */
    override operator fun invoke(p1: String): SpaceItemLikedEvent {
        return SpaceItemLikedEvent(p1)
    }
}
