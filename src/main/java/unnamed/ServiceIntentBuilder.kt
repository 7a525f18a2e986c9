package unnamed

import android.content.Context

/**
 * What an intent to FCMHeartBeatForegroundService carries: the context that starts it and the
 * "Command_Id" extra (-1: none, the service starts).
 */
class ServiceIntentBuilder {
    @JvmField
    var context: Context? = null

    @JvmField
    var commandId: Int = -1
}
