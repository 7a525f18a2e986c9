/*
 * Fetches pending teaser notifications when setUp runs and turns each relevant teaser message into
 * a system notification. A successful HTTP response is parsed into a teaser response. Failed or
 * unparseable responses become an empty stream, so the subscriber then does nothing. For each
 * response, the subscriber handles every non-deleted message through handleTeaserMessage and then
 * clears the read items. handleTeaserMessage builds the notification text and a one-shot
 * PendingIntent, then passes them to SnoozedNotificationAction, which receives the snooze state.
 * Every subscription goes into the inherited compositeSubscription.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.torrovo.circuit.R
import com.torrovo.circuit.common.notification.NotificationInteractor
import com.torrovo.circuit.common.notification.firebase.data.GetPendingNotificationsTeaserResponse

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationArea.Result.GetTeaserMessagesResult.TeaserMessage
import net.mirivio.protobuf.conversation.ConversationArea.Result.GetTeaserMessagesResult.TeaserMessageType

import org.json.JSONException

import rx.Observable

class TeaserNotificationHandler(
    cache: ConversationCache,
    eventBus: EventBus,
    parser: JsonManager,
    val notificationPresenter: NotificationHelperBase,
    val interactor3: InteractorBase,
    context: Context,
    val snoozeObservable2: SnoozeChecker,
    val notificationFactory2: NotificationBuilderFactory,
    val appResources2: AppResources,
    spanFactory: SpanFactory
) : BaseNotificationHandler(
    notificationPresenter,
    interactor3,
    context,
    cache,
    eventBus,
    notificationFactory2,
    parser,
    snoozeObservable2,
    appResources2,
    spanFactory
) {

    companion object {
        private const val TAG = "FirebaseTeaserMessagingHandler"
    }

    override fun setUp() {
        // The cast throws ClassCastException if interactor3 is any other InteractorBase
        // implementation.
        val pendingTeasers = (interactor3 as NotificationInteractor).sendPendingNotificationsRequest()
            .flatMap { response ->
                val interactor = interactor3
                // A JSON parse failure is caught and logged here and yields no item, so it never
                // reaches the subscriber's error handler.
                if (response.isSuccessful) {
                    try {
                        val result: GetPendingNotificationsTeaserResponse = interactor.jsonParser.fromJson(
                            response.body(),
                            PendingNotificationsTeaserCall()
                        )
                        Observable.just(result)
                    } catch (e: JSONException) {
                        AppLogger.errorWithThrowable("NotificationInteractor", e)
                        Observable.empty<GetPendingNotificationsTeaserResponse>()
                    }
                } else {
                    // A 401 triggers handleUnauthorized, and 403, 500, 502 and 503 are logged. Any
                    // other failing code is ignored silently, and every failure emits nothing.
                    when (response.code()) {
                        401 -> interactor.handleUnauthorized()
                        403, 500, 502, 503 -> AppLogger.warning(
                            "NotificationInteractor",
                            "handlePendingNotificationsTeaserResponse: error code: ${response.code()}"
                        )
                    }
                    Observable.empty<GetPendingNotificationsTeaserResponse>()
                }
            }
        val subscription = CoroutineUtils.applySchedulers(pendingTeasers)
            .subscribe({ teaserResponse ->
                (notificationPresenter as NotificationPresenter).notifySystemServerDown()
                val teaserMessages = teaserResponse.teaserMessages
                // If teaserMessages is null, no notifications are built, but readItems are still
                // passed to clearNotifications.
                teaserMessages?.let { messages ->
                    val filteredMessages = messages.filter { message ->
                        message.type != TeaserMessageType.DELETED_ITEM
                    }
                    for (teaserMessage in filteredMessages) {
                        handleTeaserMessage(teaserMessage)
                    }
                }
                // This runs only after all teaser messages in this response have been handled.
                clearNotifications(teaserResponse.readItems)
            },
                { throwable ->
                    AppLogger.errorWithThrowable(TAG, throwable)
                    showServerDownNotification()
                })
        // Tracked together with the per-message snooze subscriptions created in
        // handleTeaserMessage.
        ConversationUtils.addToCompositeSubscription(subscription, compositeSubscription)
    }

    /**
     * Drops messages without a code, with an ignored code, or without convId or conversation type.
     * Otherwise it builds the title, text and tap intent and hands them to the snooze check.
     */
    private fun handleTeaserMessage(message: TeaserMessage?) {
        if (message == null) {
            return
        }

        // A missing code drops the message without a log entry, unlike a missing convId or type.
        val code = message.code ?: return
        var result = true

        // result codes at ordinals 1 to 3 are not shown as notifications
        when (code.ordinal) {
            // Because this matches on ordinal, reordering the code enum changes which messages are
            // skipped.
            1, 2, 3 -> {
                AppLogger.warning(TAG, "Not relevant resultCode: $code")
                result = false
            }
        }

        if (!result) {
            return
        }

        val convId = message.convId
        val type = message.conversationType
        if (convId == null) {
            AppLogger.warning(TAG, "convId is null or empty")
            return
        }
        if (type == null) {
            AppLogger.warning(TAG, "conversationType is null")
            return
        }

        // A missing itemId is passed on as an empty string.
        var itemId = message.itemId
        if (itemId == null) {
            itemId = ""
        }

        var creatorName = message.creatorName
        if (creatorName != null) {
            // Only the first space-separated word is kept, for example "First Last" becomes
            // "First".
            creatorName = creatorName.split(" ").toTypedArray()[0]
        }
        if (creatorName == null) {
            creatorName = ""
        }

        AppLogger.info(TAG, "handleTeaserMessage: convId = $convId, itemId = $itemId, type= $type")

        val telephony = message.isTelephony
        val data = message.textMessageData
        val subject = data?.subject ?: ""
        val topic = message.topic ?: alertTitle

        var contents: String? = data?.teaserText
        // For missed calls, callMissedTitle replaces any teaser text.
        if (message.type == TeaserMessageType.MISSED_CALL) {
            contents = callMissedTitle
        }

        if (contents.isNullOrEmpty()) {
            val attachmentCount = data?.attachmentCount
            // With subject "Hi" and no attachments, the text becomes "Hi -". An empty subject
            // gives " -". With 3 attachments, the plural resource is formatted with 3.
            if (attachmentCount == null || attachmentCount == 0) {
                contents = "$subject -"
            } else if (attachmentCount == 1) {
                contents = appResources2.getFormattedString(
                    R.string.res_SentMessageWithAttachment,
                    attachmentCount
                )
            } else {
                contents = appResources2.getFormattedString(
                    R.string.res_SentMessageWithAttachments,
                    attachmentCount
                )
            }
        } else {
            contents = formatMessageText(contents)
            // For example, subject "Hi" and text "see you" give "Hi - see you".
            if (subject.isNotEmpty()) {
                contents = "$subject - $contents"
            }
        }

        // Group conversations get the sender prefix, for example "First: Hi - see you". A missing
        // creator name leaves a leading ": ".
        if (type != Conversation.ConversationType.DIRECT) {
            contents = "$creatorName: $contents"
        }

        val factory = notificationFactory2 as NotificationFactory
        // Telephony teasers open the main activity for the conversation. Others open the
        // conversation feed at itemId.
        val intent = if (telephony) {
            ConversationUtils.createMainActivityIntent(factory.context, convId)
        } else {
            createConversationFeedIntent(
                factory.context, ActionNames.SHOW_CONVERSATION_ACTION, convId, topic, type,
                null, null, true, false,
                false, false, itemId, false
            )
        }
        // Categories count in Intent.filterEquals, so this keeps PendingIntents that share request
        // code 0 distinct for each conversation.
        intent.addCategory(convId)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // FLAG_ONE_SHOT lets the PendingIntent be sent only once.
        val pendingIntent = PendingIntent.getActivity(factory.context, 0, intent, PendingIntent.FLAG_ONE_SHOT)

        // The notification is posted by SnoozedNotificationAction once the snooze state arrives.
        // Stream errors go to FirebaseErrorLogger.
        val snoozeSubscription = snoozeObservable2.isSnoozed()
            .subscribe(
                SnoozedNotificationAction<Boolean>(
                    this,
                    topic,
                    kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = contents },
                    convId,
                    type,
                    pendingIntent
                ), FirebaseErrorLogger
            )
        ConversationUtils.addToCompositeSubscription(snoozeSubscription, compositeSubscription)
    }
}
