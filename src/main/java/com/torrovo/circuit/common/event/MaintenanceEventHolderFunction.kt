package com.torrovo.circuit.common.event

import net.mirivio.protobuf.system.SystemEvent.MaintenanceEvent

import unnamed.MaintenanceEventHolder
import unnamed.ParamFunction

/**
 * Transforms an instance of (param) MaintenanceEvent into an instance of (return) MaintenanceEventHolder.
 *
 * @see MaintenanceEventHolder
 */
object MaintenanceEventHolderFunction : ParamFunction<MaintenanceEvent, MaintenanceEventHolder> {
    /**
     * Builds a new holder on each call and passes the event to the constructor without checks.
     */
    override fun invoke(event: MaintenanceEvent) = MaintenanceEventHolder(event)
}
