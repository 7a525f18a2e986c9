/*
 * Creates Android notification channels for chat messages and returns the channel id to post with.
 * Direct and group conversations get their own high-importance channels, each with its own sound.
 * Any other conversation type falls back to the default channel. Before Android O, every lookup
 * returns an empty string and no channel is created. Each lookup creates its channel again, and
 * the platform treats a repeated id as an update rather than a duplicate.
 */
package unnamed

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import com.torrovo.circuit.R
import net.mirivio.protobuf.conversation.Conversation

class NotificationChannelHelper(private val context: Context) {

    /**
     * The defaults build the default channel with the group sound. This method builds
     * NotificationChannel directly, so it must only be called on Android O or later.
     */
    fun createChannel(channelId: String? = DEFAULT_CHANNEL_ID,
                      channelName: String? = "Default",
                      importance: Int = NotificationManager.IMPORTANCE_DEFAULT,
                      soundUri: Uri? = getSoundUri(Conversation.ConversationType.GROUP)) {
        val notificationChannel = NotificationChannel(channelId, channelName, importance)
        val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        // Marks the sound as a notification sonification so the system plays it as notification
        // audio.
        notificationChannel.setSound(soundUri, audioAttributes)
        val systemService = context.getSystemService(Context.NOTIFICATION_SERVICE)
        // A service of an unexpected type throws ClassCastException naming both types. A null
        // service leaves notificationManager null, so the !! below throws NullPointerException.
        val notificationManager = systemService?.let {
            it as? NotificationManager
                    ?: throw ClassCastException("Expected value type ${NotificationManager::class.java}. Actual is $it")
        }
        notificationManager!!.createNotificationChannel(notificationChannel)
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun getDefaultChannelId(): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // The default channel is created here with high importance, not with the parameter default
        // of IMPORTANCE_DEFAULT.
        createChannel(importance = NotificationManager.IMPORTANCE_HIGH)
        DEFAULT_CHANNEL_ID
    } else ""

    @TargetApi(Build.VERSION_CODES.O)
    fun getChannelId(type: Conversation.ConversationType): String {
        return when (type) {
            Conversation.ConversationType.DIRECT -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    return ""
                }

                createChannel(DIRECT_CHANNEL_ID,
                        "Direct messages",
                        NotificationManager.IMPORTANCE_HIGH,
                        getSoundUri(Conversation.ConversationType.DIRECT))
                DIRECT_CHANNEL_ID
            }
            Conversation.ConversationType.GROUP -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    return ""
                }

                val soundUri = getSoundUri(Conversation.ConversationType.GROUP)
                createChannel(GROUP_CHANNEL_ID,
                        "Group messages",
                        NotificationManager.IMPORTANCE_HIGH,
                        soundUri)
                GROUP_CHANNEL_ID
            }
            else -> getDefaultChannelId()
        }
    }

    /**
     * Every type except DIRECT, GROUP included, gets the group sound. The result is an
     * android.resource URI built from the package name and the numeric raw resource id.
     */
    fun getSoundUri(type: Conversation.ConversationType): Uri {
        val resourceId: Int = if (type == Conversation.ConversationType.DIRECT) {
            R.raw.sound_messaging_incoming_direct_message
        } else {
            R.raw.sound_messaging_incoming_group_message
        }
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + context.packageName + "/" + resourceId)
    }

    /**
     * These ids identify channels on the device, so renaming one creates a new channel and leaves
     * the old one in place.
     */
    companion object {
        /**
         * Id of the default [android.app.NotificationChannel].
         */
        const val DEFAULT_CHANNEL_ID = "default"
        const val DIRECT_CHANNEL_ID = "DIRECT_CHANNEL_ID"
        const val GROUP_CHANNEL_ID = "GROUP_CHANNEL_ID"
    }
}
