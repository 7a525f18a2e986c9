package com.torrovo.circuit.common.event

import unnamed.SpaceLeaveEvent

/**
 * Each call builds a new SpaceLeaveEvent and forwards a null argument unchanged.
 */
object SpaceLeaveEventFactory : (String?) -> SpaceLeaveEvent {
    override fun invoke(data: String?): SpaceLeaveEvent = SpaceLeaveEvent(data)
}
