package unnamed

import net.mirivio.protobuf.activitystream.ActivityStreamData.ActivityStreamItem

/**
 * Kotlin names map to remote names through the annotations, e.g. getUnreadCount calls
 * getNotificationUnreadCount.
 */
@ServiceDefinition(serviceName = "mobileActivityStreamSvc")
interface ActivityStreamService {
    @ServiceFunction(functionName = "getNotifications", resultMapper = StringArgHandler::class)
    fun getNotifications(since: Long, limit: Int): ResultCall<List<ActivityStreamItem>>

    @ServiceFunction(functionName = "getNotificationUnreadCount", resultMapper = JsStringArgument::class)
    fun getUnreadCount(): ResultCall<Int>

    @ServiceAction(functionName = "markAsRead")
    fun markAsRead(id: String, value: Boolean): BooleanCall

    @ServiceAction(functionName = "markAllAsRead")
    fun markAllAsRead(): BooleanCall
}
