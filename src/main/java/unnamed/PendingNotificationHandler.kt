/*
 * Fetches pending notifications when setUp runs and turns the first pending message into one
 * incoming-message notification. Each HTTP response is parsed in flatMap into at most one
 * pending-notifications item; parse failures and non-success codes emit nothing, and a 401 goes to
 * the interactor's unauthorized handling. The subscriber looks for the message's conversation in
 * the conversation logic, then in the JSON cache, and otherwise fetches it from the server before
 * the message is shown. Every emitted item ends by clearing its read items, stream errors show a
 * server-down notification, and both subscriptions join compositeSubscription.
 */
package unnamed

import android.content.Context
import com.torrovo.circuit.common.notification.NotificationInteractor
import com.torrovo.circuit.common.notification.firebase.data.GetPendingNotificationsItemResponse
import java.net.HttpURLConnection
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationItem
import org.json.JSONException
import rx.internal.operators.EmptyObservableHolder
import rx.internal.util.ScalarSynchronousObservable

class PendingNotificationHandler(
    eventBus: EventBus,
    parser: JsonManager,
    snoozeObservable: SnoozeChecker,
    notificationPresenter: NotificationPresenter,
    context: Context,
    notificationFactory: NotificationFactory,
    interactor: PendingNotificationsInteractor,
    cache: ConversationCache,
    appResources: AppResources,
    spanFactory: SpanFactory
) :
    BaseNotificationHandler(
        notificationPresenter,
        interactor,
        context,
        cache,
        eventBus,
        notificationFactory,
        parser,
        snoozeObservable,
        appResources,
        spanFactory
    ) {
    /**
     * Redeclared with the narrower types so setUp can use pending-notification and cache methods
     * directly; the init block assigns them from the same constructor arguments the base class
     * receives.
     */
    override val interactor: PendingNotificationsInteractor
    override val cache: ConversationCache

    init {
        this.interactor = interactor
        this.cache = cache
    }

    override fun setUp() {
        // The request method is reached through the NotificationInteractor type; each response is
        // mapped below to one parsed item or to an empty observable.
        val subscription = (interactor as NotificationInteractor)
            .sendPendingNotificationsRequest()
            .flatMap { response ->
                val typedInteractor = interactor
                if (response.isSuccessful) {
                    // A successful body is parsed into the item the subscriber receives; a
                    // JSONException is logged and yields an empty observable, so neither the
                    // subscriber nor the server-down handler runs.
                    try {
                        val result = typedInteractor.parser.fromJson(
                            response.body() as String,
                            PendingNotificationsResponse()
                        )
                        ScalarSynchronousObservable.create(result)
                    } catch (e: JSONException) {
                        AppLogger.error("NotificationInteractor", e)
                        EmptyObservableHolder.instance<GetPendingNotificationsItemResponse>()
                    }
                } else {
                    val code = response.code()
                    // 401 triggers handleUnauthorized; 403, 500, 502 and 503 only log a warning;
                    // any other failing code is dropped without logging. Every non-success path
                    // emits nothing.
                    if (code != HttpURLConnection.HTTP_UNAUTHORIZED) {
                        if (code == HttpURLConnection.HTTP_FORBIDDEN || code == HttpURLConnection.HTTP_INTERNAL_ERROR || code == HttpURLConnection.HTTP_BAD_GATEWAY || code == HttpURLConnection.HTTP_UNAVAILABLE) {
                            AppLogger.warning(
                                "NotificationInteractor",
                                TextHelper
                                    .newBuilderString("handlePendingNotificationsTeaserResponse: error code: ")
                                    .append(code)
                                    .toString()
                            )
                        }
                    } else {
                        // unauthorized
                        typedInteractor.handleUnauthorized()
                    }
                    EmptyObservableHolder.instance<GetPendingNotificationsItemResponse>()
                }
            }
            .subscribe({ item ->
                val messages = item.items
                val readItems = item.readItems

                if (!messages.isNullOrEmpty()) {
                    // Only the first pending item produces a notification; any further items are
                    // not read here.
                    val firstItem = messages[0]
                    val conversationId = firstItem.convId
                    val typedInteractor = interactor

                    // look the conversation up in the business logic first, then in the cache
                    var conversation: Conversation? =
                        getConversationById(typedInteractor.conversationLogic, conversationId)
                    if (conversation != null) {
                        AppLogger.info("NotificationInteractor", "getConversation: from BL: $conversationId")
                    } else {
                        val cachedConversation = cache.getConversationJson(conversationId)
                        if (!cachedConversation.isNullOrEmpty()) {
                            try {
                                // A parse that returns null or throws leaves conversation null,
                                // which later sends a non-blank message down the server-fetch
                                // path.
                                conversation = typedInteractor.parser.fromJson<Conversation>(
                                    cachedConversation,
                                    ConversationList()
                                )
                                if (conversation != null) {
                                    AppLogger.info(
                                        "NotificationInteractor",
                                        "getConversation: from cache: $conversationId"
                                    )
                                } else {
                                    AppLogger.warning(
                                        "NotificationInteractor",
                                        "getConversation: unable to parse conversation: $conversationId"
                                    )
                                }
                            } catch (e: JSONException) {
                                AppLogger.error("NotificationInteractor", e)
                            }
                        } else {
                            AppLogger.warning(
                                "NotificationInteractor",
                                "getConversation: unknown conversation: $conversationId"
                            )
                        }
                    }

                    // Starts empty and stays empty unless a branch below fills it; an empty result
                    // means no notification is shown.
                    var individualMessage = ""
                    val individualMessageContent: String

                    // Branches on the enum's declaration position: 1 is read as an RTC item, 0 as
                    // text, and a null type or any other position leaves the message empty. For
                    // example, an RTC item whose type is not MISSED leaves the message empty, so
                    // only its read items are cleared.
                    when (firstItem.type?.ordinal) {
                        1 -> {
                            val rtcInfo = firstItem.rtc
                            if (rtcInfo == null) {
                                AppLogger.warning(
                                    TAG,
                                    TextHelper
                                        .newBuilderString("processTextMessages: rtc item is null: ")
                                        .append(firstItem.type)
                                        .toString()
                                )
                                individualMessage = ""
                            } else if (rtcInfo.type == ConversationItem.RTCItem.Type.MISSED) {
                                individualMessage = callMissedTitle
                            }
                        }
                        0 -> {
                            val messageItem = firstItem.text
                            val itemContent = messageItem?.content

                            // Text content is formatted before display; null content only logs a
                            // warning and leaves the message empty.
                            if (itemContent != null) {
                                individualMessage = formatMessageText(itemContent)
                            } else {
                                AppLogger.warning(
                                    TAG,
                                    "processTextMessages: item content is null"
                                )
                            }
                        }
                    }

                    individualMessageContent = individualMessage
                    // isBlank also treats whitespace-only text as empty, so such a message only
                    // clears read items.
                    if (individualMessageContent.isBlank()) {
                        clearNotifications(readItems)
                    } else {
                        if (conversation == null) {
                            // unknown conversation - sync
                            val convId = firstItem.convId
                            val creatorId = firstItem.creatorId
                            // The fetch result passes through FetchConversationResponseHandler and
                            // a filter built from convId before ConversationSyncHandler gets it
                            // with the message text and creatorId; errors go to
                            // FirebaseErrorLogger.
                            val fetchSubscription = interactor
                                .sendFetchConversationRequest(convId)
                                .flatMap(FetchConversationResponseHandler(this))
                                .filter(FetchConversationIdHandler(convId))
                                .subscribe(
                                    ConversationSyncHandler<Conversation>(this, individualMessageContent, creatorId),
                                    FirebaseErrorLogger
                                )
                            // Joined to the same composite subscription as setUp's request, so
                            // both are managed together.
                            addToCompositeSubscription(fetchSubscription, compositeSubscription)
                        } else {
                            // Here the sender comes from the message item's creatorId, as on
                            // the fetch path.
                            val senderName = firstItem.creatorId
                            showIncomingMessage(
                                conversation,
                                individualMessageContent,
                                senderName
                            )
                        }

                        // Runs right after the fetch is subscribed or the message is shown; it is
                        // not chained to the fetch's outcome.
                        clearNotifications(readItems)
                    }
                } else {
                    // no messages - check removals
                    clearNotifications(readItems)
                }
            }, { error ->
                AppLogger.error(TAG, error)
                // An error from the request chain is logged and shown to the user as a server-down
                // notification.
                showServerDownNotification()
            })
        addToCompositeSubscription(subscription, compositeSubscription)
    }

    /** The conversation as the app's conversation logic holds it, or null; looked up on this thread. */
    private fun getConversationById(conversationLogic: ConversationService, conversationId: String): Conversation? =
        kotlinx.coroutines.runBlocking { conversationLogic.getConversation(conversationId) }

    companion object {

        /**
         * Log tag for processing warnings and stream errors; response and conversation-lookup logs
         * use "NotificationInteractor" instead.
         */
        private const val TAG = "FirebaseItemMessagingHandler"
    }
}
