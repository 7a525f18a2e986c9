/*
 * Posts system notifications and turns message HTML into plain text. An incoming message first
 * waits on the snooze check. Its subscriber then picks a title, clears the conversation's earlier
 * incoming-message notification and posts a new one tagged with the conversation id and message
 * type. Each such subscription is kept in compositeSubscription. The presenter, interactor and
 * notification factory are held as base types and cast to concrete classes where used, so other
 * implementations fail with ClassCastException at that point. Subclasses supply setUp.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.torrovo.circuit.R
import com.torrovo.circuit.common.notification.NotificationInteractor
import com.torrovo.circuit.common.notification.NotificationType
import com.torrovo.circuit.main.MainActivity
import kotlin.jvm.internal.Ref
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

abstract class BaseNotificationHandler(
    val presenter: NotificationHelperBase,
    open val interactor: InteractorBase,
    val context: Context,
    open val cache: ConversationCache,
    val eventBus: EventBus,
    val notificationFactory: NotificationBuilderFactory,
    val parser: JsonManager,
    val snoozeObservable: SnoozeChecker,
    val appResources: AppResources,
    val spanFactory: SpanFactory,
) {
    val spanHelper = HtmlFormatter()
    val eventSubscriber: SystemEventParser = SystemEventParser(this.eventBus)
    val callMissedTitle: String = this.appResources.getString(R.string.res_CallMissed)
    val alertTitle: String = this.appResources.getString(R.string.res_AlertViewTitle)
    val compositeSubscription = CompositeSubscription()

    /**
     * Every call adds a new subscription to compositeSubscription. The snooze state only changes how
     * the notification is built, never whether it is shown.
     */
    fun showIncomingMessage(conversation: Conversation, content: String, userId: String) {
        val subscribe = this.snoozeObservable.isSnoozed().subscribe(object : Action1<Boolean> {
            override fun call(isSnooze: Boolean) {
                val actionIntent = (notificationFactory as NotificationFactory).buildConversationIntent(conversation)
                val notificationInteractor = interactor as NotificationInteractor

                // Notification title: conversation topic, else conversation title, else the cached user's first name
                val topicRef = Ref.ObjectRef<String>()
                val conversationTitle = ConversationUtils.getConversationTitle(conversation, appResources)
                val conversationTopic: String? = conversation.topic
                if (!conversationTopic.isNullOrBlank()) {
                    topicRef.element = conversation.topic
                } else if (!conversationTitle.isBlank()) {
                    topicRef.element = conversationTitle
                } else {
                    val userJson: String? = cache.getUserJson(userId)
                    // The user is parsed only from non-blank cached JSON; with no cache entry,
                    // user stays null and the first name is empty.
                    val user: User? = if (!userJson.isNullOrBlank()) {
                        notificationInteractor.jsonParser.fromJson(userJson, UserTypeToken())
                    } else {
                        null
                    }
                    val firstName: String = if (user != null) user.firstName else ""
                    topicRef.element = firstName
                    // An empty first name leaves the title blank and requests the user from the
                    // server. The response goes to UserCacheSaver with the cache and topicRef, and
                    // failures are logged by ErrorLogger.
                    if (firstName.isBlank()) {
                        notificationInteractor.sendFetchUsersRequest(userId)
                            .flatMap { notificationInteractor.handleUsersResponse(it) }
                            .subscribe(
                                UserCacheSaver<User?>(notificationInteractor, cache, userId, topicRef),
                                ErrorLogger.instance,
                            )
                    }
                }
                val topic: String = topicRef.element

                val notificationHelper = presenter as NotificationPresenter
                // The earlier notification under the same conversation id and type tag is cleared
                // before the new one is posted under that tag.
                val type = NotificationType.INCOMING_MESSAGE
                (notificationHelper.notificationManager as NotificationManagerImpl)
                    .clearNotificationTagged(conversation.convId, type.value)
                val notification: Notification =
                    (notificationHelper.notificationFactory as NotificationFactory).buildNotification(
                        topic,
                        content,
                        0,
                        conversation.convId,
                        conversation.type,
                        actionIntent,
                        isSnooze,
                    )
                notificationHelper.notificationManager
                    .showNotificationTagged(conversation.convId, type.value, notification)
            }
        }, SelectedConversationItemErrorLogger.instance)
        ConversationUtils.addToCompositeSubscription(subscribe, this.compositeSubscription)
    }

    /**
     * Null or empty input does nothing; only the keys, used as conversation ids, matter, and their
     * Long values are ignored.
     */
    fun clearNotifications(participantStats: Map<String, Long>?) {
        if (participantStats != null && !participantStats.isEmpty()) {
            for (convId in participantStats.keys) {
                (this.presenter as NotificationPresenter).clearConversationNotifications(convId)
            }
        }
    }

    fun showServerDownNotification() {
        val type = NotificationType.SYSTEM_SERVER_DOWN
        val factory = notificationFactory as NotificationFactory
        // The tap opens MainActivity with the open-app action. NEW_TASK lets a non-activity
        // context start it, and CLEAR_TOP brings an existing instance forward by closing the
        // activities above it.
        val intent = Intent(factory.context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.action = IntentActions.OPEN_APP
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every call and
        // replaces its extras.
        val activity = PendingIntent.getActivity(factory.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        (this.presenter as NotificationPresenter).showSystemNotification(type, activity)
    }

    /**
     * Spaces are normalized first. The trimmed text, passed through replaceAbbrImages, is parsed
     * as HTML, while the untrimmed normalized text sets the image loader's single-element mode and
     * supplies the spans for the tag handler. The result comes back as plain text.
     */
    fun formatMessageText(messageText: String): String {
        val normalizedText = CoroutineUtils.normalizeSpaces(messageText)
        return this.spanHelper.fromHtml(
            ConversationUtils.replaceAbbrImages(CoroutineUtils.trimText(normalizedText)),
            DrawableLoader(this.context, ConversationUtils.isSingleHtmlElement(normalizedText)),
            SpanTagHandler(
                this.spanFactory,
                MessageSpanParser.parseMessageSpans(normalizedText),
                false,
            ),
        ).toString()
    }

    /**
     * Shared Rx error handler that logs a failure under the handler's tag; the private constructor
     * leaves instance as its only object.
     */
    class ErrorLogger private constructor() : Action1<Throwable> {
        override fun call(error: Throwable) {
            AppLogger.errorWithThrowable(TAG, error)
        }

        companion object {
            val instance: ErrorLogger = ErrorLogger()
        }
    }

    abstract fun setUp()

    companion object {
        private const val TAG = "BASE_FIREBASE_MESSAGING_HANDLER"
    }
}
