package unnamed

import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import net.mirivio.protobuf.call.Call
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Participant actions of the call screen (mute all, drop, drop from stage, mute or video of one
 * participant). Each action is a function of the active call; the subscription it returns is kept
 * until [unsubscribe].
 */
class CallPresenter(
    val callControlSvc: CallControlSvc,
    val userProfileSvc: UserProfileService
) : CallActions {

    private val subscriptions = CompositeSubscription()

    /**
     * Fetches the active call and runs [action] with it (null when there is none). Errors of the
     * fetch are logged and not rethrown.
     */
    fun launch(action: (Call?) -> Subscription?) {
        subscriptions.add(callControlSvc.getActiveCall().toSingle().subscribe(
            { call -> action(call)?.let { subscriptions.add(it) } },
            { e -> AppLogger.errorWithThrowable("CallPresenter", e) }
        ))
    }

    fun unsubscribe() {
        subscriptions.clear()
    }
}
