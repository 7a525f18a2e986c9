package unnamed

import android.app.Notification
import android.app.PendingIntent
import com.torrovo.circuit.common.util.call.UiCallState
import net.mirivio.protobuf.conversation.Conversation

/**
 * Builds the app's notifications and the intents they open: a conversation's feed, a call screen,
 * a message notification.
 */
interface NotificationBuilderFactory {
    fun buildConversationIntent(conversation: Conversation): PendingIntent

    fun createCallIntent(
        conversationId: String, callId: String, serviceType: String,
        uiCallStateId: UiCallState, requestCode: Int,
        flags: Int, isTelephonyCall: Boolean
    ): PendingIntent

    fun buildNotification(
        title: String,
        contentText: String,
        badgeCount: Int,
        convId: String,
        conversationType: Conversation.ConversationType,
        actionIntent: PendingIntent,
        isGroupSummary: Boolean
    ): Notification
}
