package unnamed

import net.mirivio.protobuf.system.SystemEvent.SystemNotificationEvent

/**
 * Event wrapper that exposes its SystemNotificationEvent as notificationEvent.
 */
class SystemNotificationData(event : SystemNotificationEvent) : Events.EventDataModel<SystemNotificationEvent>(event){

    val notificationEvent = data

}
