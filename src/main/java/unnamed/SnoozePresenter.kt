/*
 * Keeps the snooze view in step with the local user's dndUntil value. attach registers with the
 * event bus and loads the local user. The view's snooze and resume actions call the profile
 * service and, on success, post SnoozeNotificationsUpdatedEvent. The presenter receives that event
 * and loads the user again. detach unregisters, cancels pending loads and disposes the view, so
 * attach and detach must be called in pairs.
 */
package unnamed

import com.torrovo.circuit.common.util.SnoozeTime
import com.torrovo.circuit.ui.widgets.SnoozeNotificationsView
import net.mirivio.protobuf.user.User
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.subscriptions.CompositeSubscription

class SnoozePresenter(view: SnoozeController, userProfileSvc: UserProfileService, myUserProfileRepository: UserSession, eventBus: EventBus, schedulerProvider: SchedulerProvider) : BaseComponent<SnoozeController, Unit, Unit>(view, Unit, Unit), SnoozeNotificationsView.SnoozeListener {
    private val userProfileSvc: UserProfileService
    private val myUserProfileRepository: UserSession
    private val eventBus: EventBus
    private val subscriptions: CompositeSubscription
    private val schedulers: SchedulerProvider
    override fun onCancelled() {
        // Only success is handled, by posting the update event that triggers a reload.
        userProfileSvc.resume().start(object : BooleanCall.JsCallListener2() {
            override fun onSuccess(call: BooleanCall) {
                eventBus.post(SnoozeNotificationsUpdatedEvent())
            }
        })
    }

    override fun onSnoozeSet(time: SnoozeTime) {
        val call = userProfileSvc.snooze(
            time
        )
        call.start(object : BooleanCall.JsCallListener2() {
            override fun onSuccess(call: BooleanCall) {
                eventBus.post(SnoozeNotificationsUpdatedEvent())
            }
        })
    }

    override fun attach() {
        // Without registration, the three @Subscribe handlers below receive nothing.
        eventBus.register(this)
        loadLocalUser()
    }

    override fun detach() {
        eventBus.unregister(this)
        // CompositeSubscription.clear unsubscribes the pending loads but leaves the composite
        // usable for a later attach.
        subscriptions.clear()
        view.dispose()
    }

    fun loadLocalUser() {
        // The promise becomes an observable, and each user is stored in the session before the
        // view is updated. Errors are only logged.
        val subscription = ConversationUtils.toObservable(userProfileSvc.getLocalUserPromise())
            .doOnNext { user: User ->
                myUserProfileRepository.currentUser = user
            }
            .subscribeOn(schedulers.mainThread())
            // updateSnoozeState updates the snooze view, on the main thread.
            .observeOn(schedulers.mainThread())
            .subscribe({ user: User -> this.updateSnoozeState(user) },
                { throwable: Throwable -> AppLogger.errorWithThrowable("SnoozePresenter", throwable) })
        // Kept in subscriptions so that detach can cancel it.
        ConversationUtils.addToCompositeSubscription(subscription, subscriptions)
    }

    fun updateSnoozeState(user: User?) {
        // A null user or missing presence state leaves the view unchanged.
        if (user != null && user.userPresenceState != null) {
            // A dndUntil above 0 starts the snooze with that value, and 0 or below clears it.
            if (user.userPresenceState.dndUntil > 0) {
                view.startSnooze(user.userPresenceState.dndUntil)
            } else {
                view.clearSnooze()
            }
        }
    }

    /**
     * With MAIN_ORDERED, EventBus delivers on the main thread and queues the event even when it is
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLocalUserInited(event: LocalUserInitEvent) {
        val user = event.user
        if (user != null) {
            updateSnoozeState(user)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLocalUserUpdated(event: UserFetchedEvent) {
        val user = event.user
        if (user != null) {
            updateSnoozeState(user)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSnoozeNotificationsUpdated(@Suppress("unused") event: SnoozeNotificationsUpdatedEvent) {
        // Reloads instead of reading the event, since the event carries nothing. The view then
        // reflects the local user after snooze or resume.
        loadLocalUser()
    }

    companion object {}

    /**
     * Copies the constructor arguments into the private fields declared above.
     */
    init {
        this.userProfileSvc = userProfileSvc
        this.myUserProfileRepository = myUserProfileRepository
        this.eventBus = eventBus
        subscriptions = CompositeSubscription()
        schedulers = schedulerProvider
    }
}
