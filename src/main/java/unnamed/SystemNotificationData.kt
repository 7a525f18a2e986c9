/*
 * Wraps a system notification event as UiResult data and exposes it as notificationEvent.
 */
package unnamed

import net.mirivio.protobuf.system.SystemEvent.SystemNotificationEvent

class SystemNotificationData(event : SystemNotificationEvent) : UiResult.Data<SystemNotificationEvent>(event){

    val notificationEvent = data

}
