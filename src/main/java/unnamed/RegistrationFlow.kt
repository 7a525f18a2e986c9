/*
 * Registration flow that forwards listener registration and removal to the event bus.
 * EventSubjects is the listener: each @Subscribe handler pushes its event into its own subject and
 * then completes it, and the replay buffer lets a subscriber that arrives later still get the
 * event. ConnectOutcome models a connection attempt that ends either in a failure with a cause or
 * in a connection to a server string.
 */
package unnamed

import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import rx.subjects.ReplaySubject
import rx.subjects.SerializedSubject
import rx.subjects.Subject
import org.greenrobot.eventbus.Subscribe

class RegistrationFlow (val registrationSvc: RegularRegistrationSvc,
                        val eventBus: EventBus,
                        val sessionStore: TenantSettings,
                        val serverUrlHandler: ValueStore,
                        val setupConnectionProgressHandler: SetupConnectionProgressHandler) : RegistrationFlowContract {

    companion object {}

    /** Lets [listener] hear the sign-in's registration events until [unregister]. */
    override fun register(listener: EventSubjects) = eventBus.register(listener)

    override fun unregister(listener: EventSubjects) = eventBus.unregister(listener)

    class EventSubjects {

        // SerializedSubject serializes onNext and onCompleted calls that come from different bus
        // threads.
        val getStuffRequests: Subject<StuffResultData, StuffResultData> =
                SerializedSubject(ReplaySubject.create<StuffResultData>())
        val httpErrors: Subject<ThrowableEvent, ThrowableEvent> =
                SerializedSubject(ReplaySubject.create<ThrowableEvent>())

        @Subscribe
        fun onGetStuffRequest(event: StuffResultData) {
            event.run {
                getStuffRequests.onNext(this)
                // After onCompleted the subject ignores further onNext calls, so each subject
                // delivers at most one event; httpErrors below works the same way.
                getStuffRequests.onCompleted()
            }
        }

        @Subscribe
        fun onHttpError(event: ThrowableEvent) {
            event.run {
                httpErrors.onNext(this)
                httpErrors.onCompleted()
            }
        }
    }

    sealed class ConnectOutcome {
        class ConnectFailure(val cause: Throwable) : ConnectOutcome()
        class Connected(val server: String) : ConnectOutcome()
    }

}
