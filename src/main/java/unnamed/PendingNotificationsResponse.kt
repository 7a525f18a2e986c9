package unnamed

import com.google.gson.reflect.TypeToken
import com.torrovo.circuit.common.notification.firebase.data.GetPendingNotificationsItemResponse

/**
 * Fixes TypeToken to pending-notification item responses and adds no members.
 */
internal class PendingNotificationsResponse: TypeToken<GetPendingNotificationsItemResponse>() {

}
