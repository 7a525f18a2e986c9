/*
 * Base presenter for call screens that keeps an optional CallView and gathers all Rx subscriptions
 * in one CompositeSubscription, so they can be torn down together.
 */
package unnamed

import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import net.mirivio.protobuf.call.Call
import rx.Subscription
import rx.subscriptions.CompositeSubscription

open class CallControlPresenter(
    protected val callControlSvc: CallControlSvc,
    protected val userProfileSvc: UserProfileService
) : CallPresenterContract {

    companion object {}

    protected var view: CallView? = null
    protected val subscriptions = CompositeSubscription()

    fun observeActiveCall(subscriptionFactory: ParamFunction<in Call, out Subscription>) {
        // distinctUntilChanged drops repeats of an equal call, so the factory runs once per
        // change, and nulls are filtered out first. Errors are only logged.
        val sub = callControlSvc.getActiveCall().toObservable().distinctUntilChanged().filter { c: Call? -> c != null }.subscribe(
            { c: Call -> subscriptions.add(subscriptionFactory.invoke(c)) },
            { e: Throwable -> AppLogger.errorWithThrowable("CallPresenter", e) }
        )
        sub.addToCompositeSubscription(subscriptions)
    }
}
