/*
 * Declares a bridge to the mobile activity-stream service for fetching notification items, reading
 * the unread count, and marking one or all items read. Each method returns a call object rather
 * than an immediate value.
 */
package unnamed

import net.mirivio.protobuf.activitystream.ActivityStreamData.ActivityStreamItem

@JsService(serviceName = "mobileActivityStreamSvc")
interface ActivityStreamService {
    @JsFunction(functionName = "getNotifications", resultMapper = StringArgHandler::class)
    fun getNotifications(since: Long, limit: Int): ResultCall<MutableList<ActivityStreamItem>>

    @JsFunction(functionName = "getNotificationUnreadCount", resultMapper = JsStringArgument::class)
    fun getUnreadCount(): ResultCall<Int>

    @JsServiceCall(functionName = "markAsRead")
    fun markAsRead(id: String?, value: Boolean): BooleanCall

    @JsServiceCall(functionName = "markAllAsRead")
    fun markAllAsRead(): BooleanCall
}
