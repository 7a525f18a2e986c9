package unnamed

import com.google.gson.reflect.TypeToken
import com.torrovo.circuit.common.notification.firebase.data.GetPendingNotificationsTeaserResponse

/**
 * Captures GetPendingNotificationsTeaserResponse as a full generic type so Gson can deserialize
 * into it.
 */
internal class PendingNotificationsTeaserCall : TypeToken<GetPendingNotificationsTeaserResponse>()
