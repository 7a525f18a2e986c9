package unnamed

import com.torrovo.circuit.common.notification.firebase.data.GetPendingNotificationsItemResponse

/**
 * Fixes ApiResponse to pending-notification item responses and adds no members.
 */
class PendingNotificationsResponse: ApiResponse<GetPendingNotificationsItemResponse>() {

}
