/*
 * Singleton ParamFunction that wraps the given String in a SpaceItemFlaggedEvent, without checking
 * or altering the String first.
 */
package com.torrovo.circuit.common.event

import unnamed.ParamFunction
import unnamed.SpaceItemFlaggedEvent

object SpaceItemFlaggedEventFactory : ParamFunction<String, SpaceItemFlaggedEvent> {
    override operator fun invoke(p1: String): SpaceItemFlaggedEvent {
        return SpaceItemFlaggedEvent(p1)
    }
}
