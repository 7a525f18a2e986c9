/*
 * Turns contact actions into phone call UI. On selection it switches to the main thread, builds a
 * tap intent and a dismiss intent for StartAppManagerReceiver, loads the avatar bitmap off the
 * main thread, and passes the result to PhoneCallNotificationAction back on the main thread. That
 * inner subscription goes into notificationService.disposables, so the service owns its lifetime.
 * onContactRemoved launches a call or dial screen for the number instead.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.torrovo.circuit.Avatar
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.notification.NotificationInteractor
import com.torrovo.circuit.receivers.StartAppManagerReceiver
import rx.Observable
import rx.functions.Action1
import rx.schedulers.Schedulers

class CallRouter(private val context: Context, private val notificationService: NotificationService) : BreakoutRouter {

    companion object {
        private const val TAG = "MobileBreakoutRouter"
    }

    override fun onContactSelected(phoneNumber: String, name: String, avatar: Avatar) {
        Observable.just(phoneNumber)
                .observeOn(RxUtils.mainThread())
                .subscribe({ number ->
                    val intent = Intent(context, StartAppManagerReceiver::class.java)
                    intent.action = AppActions.START_APP_MANAGER
                    intent.putExtra(IntentExtras.phoneNumber, number)
                    intent.putExtra("start_application_manager", true)

                    // The dismiss intent has the same action and start flag but no phone number.
                    val dismissIntent = Intent(context, StartAppManagerReceiver::class.java)
                    dismissIntent.action = AppActions.START_APP_MANAGER
                    dismissIntent.putExtra("start_application_manager", true)

                    val appContext = CircuitApplication.instance
                    val avatarSize = notificationService.getAvatarSizePx(appContext)
                    val interactor = notificationService.notificationInteractor as NotificationInteractor
                    // an errored avatar is shown without an image
                    val avatarObservable: Observable<*> = if (avatar is Avatar.Error) {
                        // A single null emission keeps one path, so PhoneCallNotificationAction
                        // still runs for an errored avatar.
                        Observable.just(null)
                    } else {
                        interactor.avatarLoader.loadAvatarBitmap(appContext, avatar, avatarSize.second, avatarSize.first)
                                .subscribeOn(Schedulers.newThread())
                    }
                    // On the loader path the inner subscribeOn(newThread) wins over io; io only
                    // applies to the null emission.
                    notificationService.disposables.add(avatarObservable
                            .subscribeOn(Schedulers.io())
                            .observeOn(RxUtils.mainThread())
                            .subscribe(PhoneCallNotificationAction(notificationService, appContext, number, name, intent, dismissIntent),
                                    PhoneCallNotificationErrorLogger))
                }, ErrorLogger)
    }

    override fun onContactRemoved(phoneNumber: String) {
        // With call permission, the ACTION_CALL intent places the call directly; otherwise
        // CommonUtils.dialNumber supplies the intent.
        val intent = if (CoroutineUtils.hasCallPermission(context)) {
            CommonUtils.createDialIntent(Intent.ACTION_CALL, phoneNumber)
        } else {
            CommonUtils.dialNumber(phoneNumber)
        }

        // Needed to start an activity from a non-activity Context; the assignment replaces any
        // flags the intent already had.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // Skipping intents that nothing resolves avoids an ActivityNotFoundException.
        if (IntentUtils.canResolveIntent(intent)) {
            context.startActivity(intent)
        }
    }

    private object ErrorLogger : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            AppLogger.errorWithThrowable(TAG, throwable)
        }
    }

}
