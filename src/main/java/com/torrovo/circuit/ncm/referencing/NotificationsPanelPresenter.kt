/*
 * Presents a notifications panel: it loads activity stream items through the interactor, maps them
 * to notification items and hands them to the view, then keeps the view current from event bus
 * events about connectivity and mentions. Subscriber methods only receive events between attach,
 * which registers this instance on the bus, and detach, which unregisters it. Every coroutine is
 * launched in this presenter's own scope, which runs on the main dispatcher and switches to the IO
 * dispatcher only for the stream fetch. openSpace keeps one job at a time in openSpaceJob, so
 * repeated taps while a space is opening are dropped.
 */
package com.torrovo.circuit.ncm.referencing

import com.torrovo.circuit.connectivitystate.ConnectivityState
import com.torrovo.circuit.ncm.referencing.model.NotificationItemMapper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.activitystream.ActivityStreamData
import net.mirivio.protobuf.space.Spaces
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityStreamApi
import unnamed.ActivityStreamEvent
import unnamed.BaseViewRouterInteractor
import unnamed.BooleanEvent
import unnamed.NotificationsPanelView
import unnamed.ConnectivityStateHolder
import unnamed.CoroutineDispatchers
import unnamed.DataStore
import unnamed.EventBus
import unnamed.AppLogger
import unnamed.ActivityStreamItem
import unnamed.NotificationItem
import unnamed.NotificationsPanelHost
import unnamed.RxUtils
import unnamed.StringHolder

class NotificationsPanelPresenter
    internal constructor(
        private val eventBus: EventBus,
        private val spaceSvc: DataStore,
        private val appCoroutineDispatchers: CoroutineDispatchers,
        private val notificationItemMapper: NotificationItemMapper,
        view: NotificationsPanelView,
        router: NotificationsPanelHost,
        interactor: ActivityStreamApi

    ) : BaseViewRouterInteractor<NotificationsPanelView, NotificationsPanelHost, ActivityStreamApi>(
        view,
        router,
        interactor
    ), CoroutineScope {
    // Non-null from the moment openSpace launches until that job completes; openSpace returns
    // early while it is set.
    private var openSpaceJob: Job? = null
    // Computed once at construction, so later changes to the current user are not seen; with no
    // user or first name the tag is just "@".
    val mentionTag: String = "@" + (interactor.getCurrentUser()?.firstName ?: "")
    // SupervisorJob keeps one failing launch from cancelling the scope and its sibling coroutines,
    // and the main dispatcher is the context for every launch here.
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + appCoroutineDispatchers.mainDispatcher

    override fun attach() {
        eventBus.register(this)
    }

    override fun detach() {
        eventBus.unregister(this)
    }

    // Cuts the text in front of the given index so that the mention stays visible
    fun truncateText(item: NotificationItem, startIndex: Int): NotificationItem {
        // Changes the item in place and returns the same instance. Example with a limit of 7 and
        // startIndex 20: the first 13 characters are dropped and "..." is prefixed, so the mention
        // starts at index 10. A startIndex of 7 or less, including -1 from a failed indexOf,
        // leaves the text unchanged.
        val messageText = item.subtitle
        if (messageText != null) {
            if (startIndex > CHARACTERS_NUMBER_LIMIT) {
                val numberOfCharactersToTake: Int = startIndex - CHARACTERS_NUMBER_LIMIT
                // Keeps substring within bounds: if the cut would reach the end of the text,
                // nothing is changed.
                if (numberOfCharactersToTake < messageText.length) {
                    val modifiedMessageText: StringBuilder = StringBuilder("...")
                    modifiedMessageText.append(
                        messageText
                            .substring(numberOfCharactersToTake)
                    )
                    item.subtitle = modifiedMessageText.toString()
                }
            }
        }
        return item
    }

    fun getNotifications(timestamp: String?, number: Int) {
        launch {
            try {
                // Both the awaited fetch and the mapping run on the IO dispatcher; the mapped list
                // comes back to the main context before the view is touched.
                val participants = withContext(appCoroutineDispatchers.ioDispatcher) {
                    RxUtils.awaitResultCall(
                        interactor.fetchActivityStream(
                            timestamp, number
                        )
                    ).let { conversationsNotificationMetadataList ->
                        notificationItemMapper.map(conversationsNotificationMetadataList)
                    }

                }
                view.onNotificationsLoaded(participants)
                // Reached only on success; after an exception the error is only logged and the
                // progress view is not hidden here.
                view.hideProgressView()
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    fun openSpace(spaceId: String) {
        if (openSpaceJob != null) {
            return
        }
        openSpaceJob = launch {
            try {
                val space: Spaces.Space = RxUtils.awaitResultCall(spaceSvc.getSpace(spaceId))
                // The view calls run on the main dispatcher whatever context the awaited space
                // lookup finished on.
                withContext(appCoroutineDispatchers.mainDispatcher) {
                    var openSpaceHandled = false
                    // The participant state decides first, the space type only if the state did not
                    val spaceState: Spaces.Participant.State? = space.userData.state
                    if (spaceState != null) {
                        // Branches on the enum's declaration order: ordinal 0 opens the editor,
                        // ordinal 1 shows the join request error, and any other ordinal falls
                        // through to the type check below.
                        when (spaceState.ordinal) {
                            0 -> {
                                view.openSpaceEditor(spaceId)
                                openSpaceHandled = true
                            }

                            1 -> {
                                view.showSpaceJoinRequestError()
                                openSpaceHandled = true
                            }
                        }
                    }
                    if (!openSpaceHandled) {
                        val type: Spaces.Space.Type = space.type
                        // Type ordinal 0 opens the editor, ordinal 1 opens edit mode, and any
                        // other type does nothing.
                        when (type.ordinal) {
                            0 -> view.openSpaceEditor(spaceId)
                            1 -> view.openSpaceEditMode(spaceId)
                        }
                    }

                }
                // Keeps openSpaceJob set for another 200 ms after the view call, so a second
                // openSpace in that window is ignored.
                delay(200L)
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }.apply {
            // Runs whether the job succeeds, fails or is cancelled, so the guard in openSpace is
            // always cleared.
            invokeOnCompletion {
                openSpaceJob = null
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConnectivityStateChanged(stateHolder: ConnectivityStateHolder) {
        if (ConnectivityState.CONNECTED == stateHolder.connectivityState) {
            // Reloads the default batch only when the panel holds at most one row.
            if (view.getNotificationCount() <= 1) {
                // A null timestamp together with the default batch size of 25 asks for the first
                // page again.
                getNotifications(null, DEFAULT_NOTIFICATION_LIMIT)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onMentionCreated(itemPayload: ActivityStreamItem) {
        AppLogger.info(TAG, "onMentionCreated event")
        val activityStreamItem: ActivityStreamData.ActivityStreamItem? = itemPayload.data
        // New mentions are pushed to the view only when the panel holds more than one row.
        if (activityStreamItem != null && view.getNotificationCount() > 1) {
            launch {
                try {
                    val notificationItem =
                        activityStreamItem.let { notificationItemMapper.createItem(it) }
                    if (notificationItem != null) {
                        notificationItem.subtitle?.let {
                            // indexOf gives -1 when the tag is absent, and truncateText then keeps
                            // the full text.
                            val startIndex = it.indexOf(mentionTag)
                            truncateText(notificationItem, startIndex)
                        }
                        // Sent even when the subtitle is null, just without truncation.
                        view.onNotificationReceived(notificationItem)
                    }
                } catch (e: Exception) {
                    AppLogger.errorWithThrowable(TAG, e)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onMentionDeleted(itemPayload: ActivityStreamEvent) {
        AppLogger.info(TAG, "onMentionDeleted event")
        val metadata: ActivityStreamData.ActivityStreamItem? = itemPayload.data
        if (metadata != null) {
            launch {
                try {
                    val notificationItem =
                        metadata.let { notificationItemMapper.createItem(it) }
                    if (notificationItem != null) {
                        view.removeNotification(notificationItem)
                    }
                } catch (e: Exception) {
                    AppLogger.errorWithThrowable(TAG, e)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onMentionMarkAllRead(itemPayload: BooleanEvent) {
        // Comparing with true covers a nullable value: both null and false are ignored.
        if (itemPayload.value == true) {
            view.markAllAsRead()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onMentionMarkedRead(itemPayload: StringHolder) {
        // Events without an id are ignored.
        itemPayload.value?.let { view.onNotificationRead(it) }
    }

    fun onSpaceAccessDeclinedNotificationClicked(item: NotificationItem) {
        launch {
            val df: ActivityStreamData.SystemStreamItem? = item.systemStreamItem
            // A missing declined-request reference or name becomes an empty string, as does a
            // missing display name below.
            val spaceName: String =
                df?.spacesRequestDeclined?.spaceReference?.name ?: ""
            val userName: String = item.user?.displayName ?: ""
            // The first argument is always the fixed text shown here; the subtitle is passed as it
            // is, possibly null.
            view.showSpaceAccessDeclinedDialog(
                "NO AVATAR FOR NOW",
                spaceName,
                userName,
                item.subtitle
            )
        }
    }

    fun setAllRead() {
        launch {
            try {
                // Only waits for the interactor call to complete; any failure is logged and the
                // view is not changed.
                RxUtils.awaitCallCompletion(
                    interactor.getStatusStream()
                )
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    fun setAsRead(convItemId: String) {
        launch {
            // Waits for completion of the interactor call made with the given conversation item
            // id; the view is not updated here.
            RxUtils.awaitCallCompletion(
                interactor.getConversation(convItemId)
            )
        }
    }

    interface Marker

    companion object {
        private const val TAG = "NotificationsPanelPresenter"
        /**
         * Number of characters truncateText keeps in front of the mention.
         */
        private const val CHARACTERS_NUMBER_LIMIT = 7
        /**
         * Batch size that onConnectivityStateChanged requests on reconnect.
         */
        private const val DEFAULT_NOTIFICATION_LIMIT = 25
    }
}
