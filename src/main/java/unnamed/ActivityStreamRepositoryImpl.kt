/*
 * Implements ActivityStreamApi by forwarding each call to ActivityStreamService or UserSession.
 * The service's call objects are returned as they are, without being executed here.
 */
package unnamed

import net.mirivio.protobuf.activitystream.ActivityStreamData
import net.mirivio.protobuf.user.User

class ActivityStreamRepositoryImpl(
    private val activityStreamSvc: ActivityStreamService,
    private val userProfileRepository: UserSession
) : ActivityStreamApi {
    /**
     * Marks the given item as read, calling markAsRead with the flag true; nothing is fetched.
     */
    override fun getConversation(itemId: String?): BooleanCall {
        return activityStreamSvc.markAsRead(itemId, true)
    }

    override fun fetchActivityStream(orderBy: String?, take: Int): ResultCall<MutableList<ActivityStreamData.ActivityStreamItem>> {
        // orderBy is parsed as a Long, so null becomes 0 and a non-numeric string throws
        // NumberFormatException.
        return activityStreamSvc.getNotifications(orderBy?.toLong() ?: 0L, take)
    }

    override fun getCurrentUser(): User {
        // Throws IllegalArgumentException when the session's currentUser is null.
        return requireNotNull(userProfileRepository.currentUser)
    }

    override fun getStatusStream(): BooleanCall {
        return activityStreamSvc.markAllAsRead()
    }
}
