/*
 * Turns mobile breakout and native dial bus events into router calls that add or remove a contact.
 * Events arrive only between attach and detach, and detach also drops every pending subscription.
 * restoreState and onNativeDial first clear notification 200 and unpause the
 * NotificationPresenter. onNativeDial keeps a dial intent only if something resolves it, then on
 * the io scheduler either removes the contact or loads the dial's avatar into IconsLoadedAction.
 */
package unnamed

import android.content.Intent
import android.os.Bundle

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.R
import com.torrovo.circuit.util.VisibilityStateData

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observable
import rx.subscriptions.CompositeSubscription

class MobileBreakoutPresenter(
        router: BreakoutRouter,
        interactor: DialAvatarProvider,
        val eventBus: EventBus,
        private val notificationService: NotificationService,
        private val schedulers: SchedulerProvider,
        private val appVisibilityStateData: VisibilityStateData,
        appResources: AppResources,
) : RouterInteractorPresenter(router, interactor) {

    /**
     * Requires appResources to be an AppResourcesImpl, since the cast throws otherwise.
     */
    private val avatarTextSize: Float =
            (appResources as AppResourcesImpl).getFloat(R.dimen.notification_avatar_text_size);
    private val subscriptions = CompositeSubscription()

    override fun attach() {
        eventBus.register(this)
    }

    override fun detach() {
        // clear unsubscribes pending dial and avatar work yet leaves the composite usable for a
        // later attach, which unsubscribe would not.
        subscriptions.clear()
        eventBus.unregister(this)
    }

    override fun restoreState(bundle: Bundle) {
        // clear the mobile breakout notification
        val notificationPresenter = notificationService.notificationHelper as NotificationPresenter
        notificationPresenter.notificationManager.clearNotification(200)
        notificationPresenter.paused = false
        // A missing extra leaves the router untouched.
        val phoneNumber = bundle.getString(IntentExtras.phoneNumber)
        if (phoneNumber != null) {
            router.onContactRemoved(phoneNumber)
        }
    }

    @Subscribe
    fun onMobileBreakout(event: MobileBreakoutEvent) {
        val phoneNumber = event.phoneNumber
        // Only a flagged event while the app is in focus removes the contact; otherwise it is
        // selected with an error avatar sized by avatarTextSize.
        if (event.flag && appVisibilityStateData.isAppInFocus) {
            router.onContactRemoved(phoneNumber)
        } else {
            router.onContactSelected(phoneNumber, event.userName, Avatar.Error(avatarTextSize))
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onNativeDial(event: NativeDialItem) {
        val dial = event.dial
        val phoneNumber = dial?.phoneNumber
        // mobile breakout actions
        if (dial != null && phoneNumber != null) {
            // A null autoDial counts as not silent.
            val isSilent = dial.autoDial ?: false
            // clear the mobile breakout notification
            val notificationPresenter = notificationService.notificationHelper as NotificationPresenter
            notificationPresenter.notificationManager.clearNotification(200)
            notificationPresenter.paused = false
            // The resolve check runs on the ACTION_DIAL intent; if it fails, filter drops the
            // intent and the router is never called.
            val subscription = Observable.just(RxUtils.createDialIntent(Intent.ACTION_DIAL, phoneNumber))
                    .filter { intent: Intent -> IntentUtils.canResolveIntent(intent) }
                    .map { intent: Intent -> intent.setAction(Intent.ACTION_CALL) }
                    .observeOn(schedulers.ioScheduler)
                    .subscribe({ intent: Intent? ->
                        // no notification when the app is focused and the dial is silent
                        if (isSilent && appVisibilityStateData.isAppInFocus) {
                            router.onContactRemoved(phoneNumber)
                        } else {
                            // This inner subscription joins the same composite, so detach cancels
                            // it too.
                            val subscription = interactor.getAvatar(dial).subscribe(IconsLoadedAction<Avatar>(this, dial), FlaggedPresenterErrorLogAction)
                            RxUtils.addToCompositeSubscription(subscription, subscriptions)
                        }
                    }) { AppLogger.errorWithThrowable(TAG, it) }
            RxUtils.addToCompositeSubscription(subscription, subscriptions)
        }
    }

    companion object {
        private const val TAG = "MobileBreakoutPresenter"
    }
}
