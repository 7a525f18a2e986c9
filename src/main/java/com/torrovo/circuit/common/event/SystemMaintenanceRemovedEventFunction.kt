package com.torrovo.circuit.common.event

import unnamed.ParamFunction
import unnamed.SystemMaintenanceRemovedEvent

/**
 * Transforms an instance of (param) String into an instance of (return) SystemMaintenanceRemovedEvent.
 *
 * @see SystemMaintenanceRemovedEvent
 */
object SystemMaintenanceRemovedEventFunction : ParamFunction<String, SystemMaintenanceRemovedEvent> {
    /**
     * Each call builds a new SystemMaintenanceRemovedEvent from the given string, unchanged.
     */
    override fun invoke(string: String) = SystemMaintenanceRemovedEvent(string)
}
