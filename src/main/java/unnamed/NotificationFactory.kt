/*
 * Builds the message notifications and the pending intents that open conversations, contacts and
 * calls. A conversation tap opens the conversation feed, or the main activity for telephony
 * conversations. A contact tap opens the feed when there is a conversation, otherwise the contact
 * preview. createCallIntent picks the call screen from the call type and the service action.
 * buildNotification builds a high-priority message notification on the channel for the
 * conversation type, grouped by conversation id. addAlertAction adds a sound only when no cellular
 * call or app call is active and the notification is not a group summary.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CallActivity
import com.torrovo.circuit.common.util.call.UiCallState
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyCallActivity
import com.torrovo.circuit.ncm.contactpreview.ContactPreviewActivity
import com.torrovo.circuit.ncm.guest.GuestCallActivity
import com.torrovo.circuit.ncm.largeconference.curtain.CurtainActivity
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User
import net.mirivio.protobuf.user.UserPresenceState
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationCompat

class NotificationFactory(
    val context: Context,
    val notificationChannelManager: NotificationChannelHelper,
    val callResourcesManager: CallResourcesManager,
    val cellularCallManager: CellularCallListener,
    val appResources: AppResources
) : NotificationBuilderFactory {
    /**
     * Returns a tap intent for a user: the contact preview when there is no conversation,
     * otherwise that conversation's feed with the user's id and presence.
     */
    fun buildContactIntent(
        conversation: Conversation?,
        user: User
    ): PendingIntent {
        val i: Intent
        if (conversation == null) {
            i = Intent(context, ContactPreviewActivity::class.java)
            i.putExtra(IntentExtras.userId, user.userId)
            i.addCategory(user.userId)
        } else {
            i = createFeedIntent(conversation, user.userId, user.userPresenceState)
        }
        // CLEAR_TOP with NEW_TASK lets the activity start from a non-activity context, and it
        // finishes any activities above an existing instance of the target.
        i.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_NEW_TASK)
        // With request code 0 and FLAG_UPDATE_CURRENT, intents that match under
        // Intent.filterEquals share one PendingIntent; the user id as a category keeps
        // contact-preview intents for different users apart.
        return PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun buildConversationIntent(conversation: Conversation): PendingIntent {
        // Both values stay null when the conversation has no peer user, and createFeedIntent
        // accepts them as null.
        var userPresenceState: UserPresenceState? = null
        var peerUserId: String? = null
        val peerUser = conversation.peerUser
        if (peerUser != null) {
            peerUserId = peerUser!!.getUserId()
            userPresenceState = peerUser!!.getUserPresenceState()
        }

        var i: Intent
        // Telephony conversations open the main activity for the conversation id instead of the
        // feed.
        if (conversation.isTelephony) {
            i = ConversationUtils.createMainActivityIntent(context, conversation.convId)
        } else {
            i = createFeedIntent(conversation, peerUserId, userPresenceState)
        }
        // The conversation id as a category makes intents for different conversations differ under
        // Intent.filterEquals, so they get separate PendingIntents even though request code 0 is
        // shared.
        i.addCategory(conversation.convId)
        i.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_NEW_TASK)
        // FLAG_ONE_SHOT makes this pending intent usable only once.
        return PendingIntent.getActivity(
            context,
            0 /* request code */,
            i,
            PendingIntent.FLAG_ONE_SHOT
        )
    }

    /**
     * Builds the pending intent that opens the call screen matching the call type.
     */
    override fun createCallIntent(
        conversationId: String, callId: String, serviceType: String,
        uiCallStateId: UiCallState, requestCode: Int,
        flags: Int, isTelephonyCall: Boolean
    ): PendingIntent {
        val activityIntent: Intent
        // A telephony call goes to TelephonyCallActivity with isTelephony set to true, and no
        // other screen is considered.
        if (isTelephonyCall) {
            activityIntent = Intent(context, TelephonyCallActivity::class.java)
                .putExtra(IntentExtras.conversationId, conversationId)
                .putExtra(IntentExtras.callId, callId)
                .putExtra(IntentExtras.uiCallState, uiCallStateId.value)
                .putExtra(IntentExtras.isTelephony, true)
        } else {
            AppLogger.info(
                "ActivityUtil",
                "createCallActivityIntent: uiCallState=%s, serviceType=%s",
                uiCallStateId.name,
                serviceType
            )
            // Example: GUEST_CALL_ACTION opens GuestCallActivity and CURTAIN_CALL_ACTION opens
            // CurtainActivity; any other service type, including an unknown one, opens
            // CallActivity.
            if (serviceType == ActionNames.GUEST_CALL_ACTION) {
                activityIntent = Intent(context, GuestCallActivity::class.java)
            } else if (serviceType == ActionNames.CURTAIN_CALL_ACTION) {
                activityIntent = Intent(context, CurtainActivity::class.java)
            } else {
                activityIntent = Intent(context, CallActivity::class.java)
            }
            activityIntent.putExtra(IntentExtras.conversationId, conversationId)
            activityIntent.putExtra(IntentExtras.callId, callId)
            activityIntent.putExtra(IntentExtras.uiCallState, uiCallStateId.value)
        }
        // Both branches set the service type as the action, so intents for different service types
        // differ under filterEquals even with the same request code.
        activityIntent.setAction(serviceType)
        // SINGLE_TOP delivers the intent to a call screen already at the top instead of starting a
        // second one.
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // With FLAG_UPDATE_CURRENT, a matching pending intent keeps its identity but takes these
        // new extras; FLAG_IMMUTABLE stops senders from changing the intent.
        return PendingIntent.getActivity(
            context, requestCode, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun buildNotification(
        title: String,
        contentText: String,
        badgeCount: Int,
        convId: String,
        conversationType: Conversation.ConversationType,
        actionIntent: PendingIntent,
        isGroupSummary: Boolean
    ): Notification {
        // The channel here, and the sound chosen later in addAlertAction, both come from the
        // conversation type.
        val builder = NotificationCompat.Builder(
            context,
            notificationChannelManager.getChannelId(conversationType)
        )
        builder.setSmallIcon(R.drawable.ic_logo_brand_vector)
        builder.setColor(appResources.getInteger(R.color.ic_launcher_background))
        builder.setContentTitle(title)
        builder.setContentText(contentText)

        // Shows the whole message text when the notification is expanded.
        val style = BigTextStyle()
        style.bigText(contentText)

        builder.setStyle(style)

        builder.setNumber(badgeCount)
        builder.setContentIntent(actionIntent)
        builder.setPriority(Notification.PRIORITY_HIGH)
        builder.setCategory(Notification.CATEGORY_MESSAGE)
        // Using convId as the group key bundles each conversation's notifications together.
        builder.setGroup(convId)
        builder.setAutoCancel(true)
        // Auto-cancel removes the notification on tap, and onlyAlertOnce set to false lets each
        // update alert again.
        builder.setOnlyAlertOnce(false)
        // VISIBILITY_PRIVATE hides the content on a secure lock screen.
        builder.setVisibility(Notification.VISIBILITY_PRIVATE)

        // isGroupSummary is passed as isSilent, so a group summary never gets a sound.
        addAlertAction(builder, conversationType, isGroupSummary)

        return builder.build()
    }

    /**
     * Builds the feed intent with the show-conversation action and the conversation's id, computed
     * title, type and support flag, passing the user id and presence through even when they are
     * null.
     */
    fun createFeedIntent(
        conversation: Conversation, userId: String?,
        userPresenceState: UserPresenceState?
    ): Intent {
        val activityIntent =
            createConversationFeedIntent(
                context,
                ActionNames.SHOW_CONVERSATION_ACTION,
                conversation.convId,
                ConversationUtils.getConversationTitle(conversation, appResources),
                conversation.type,
                userId,
                userPresenceState,
                true,
                conversation.isSupportConv,
                false,
                false,
                "", false
            )
        return activityIntent
    }

    /**
     * Sets the channel sound unless a call is in progress or the notification is silent.
     */
    fun addAlertAction(
        builder: NotificationCompat.Builder, type: Conversation.ConversationType,
        isSilent: Boolean
    ) {
        // Either an active cellular call or an active app call counts here.
        val isDeviceRinging = (cellularCallManager.isCellularCallActive()
                || callResourcesManager.isCallActive())
        // Example: during a cellular call, no sound is set whatever isSilent is; with no call and
        // isSilent false, the channel's sound for the type is set.
        if (!isDeviceRinging) {
            if (!isSilent) {
                builder.setSound(notificationChannelManager.getSoundUri(type))
            }
        }
    }
}
