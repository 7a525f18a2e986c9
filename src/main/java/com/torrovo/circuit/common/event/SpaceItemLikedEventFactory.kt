package com.torrovo.circuit.common.event

import unnamed.ParamFunction
import unnamed.StringIdEvent

object SpaceItemLikedEventFactory : ParamFunction<String, StringIdEvent> {
    /**
     * Each call yields a new StringIdEvent that wraps the given String.
     */
    override operator fun invoke(p1: String): StringIdEvent {
        return StringIdEvent(p1)
    }
}
