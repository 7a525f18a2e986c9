package com.torrovo.circuit.common.event

import unnamed.ParamFunction
import unnamed.StringValueEvent

object SpaceItemFlaggedEventFactory : ParamFunction<String, StringValueEvent> {
    /**
     * Empty or blank input is passed on, because no checks happen here.
     */
    override operator fun invoke(p1: String): StringValueEvent {
        return StringValueEvent(p1)
    }
}
