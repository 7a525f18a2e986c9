package com.torrovo.circuit.common.event

import net.mirivio.protobuf.system.SystemEvent.SystemNotificationEvent

import unnamed.ParamFunction
import unnamed.SystemNotificationData

/**
 * Transforms an instance of (param) SystemNotificationEvent into an instance of (return) SystemNotificationData.
 *
 * @see SystemNotificationData
 */
object SystemNotificationDataFunction : ParamFunction<SystemNotificationEvent, SystemNotificationData> {
    /**
     * Each call wraps the event in a new SystemNotificationData, with no filtering or checks here.
     */
    override fun invoke(event: SystemNotificationEvent) = SystemNotificationData(event)
}
