/*
 * As a Callable, it defers ending the call: fragment.callControlSvc.endCall(callId) is invoked
 * only when call() runs, and again on each later call().
 */
package unnamed

import com.torrovo.circuit.fragments.DrawerMenuFragment
import java.util.concurrent.Callable
import rx.Completable
import rx.Single

class CallControlObservableTask(private val fragment: DrawerMenuFragment, private val callId: String) : Callable<Single<Boolean>> {
    override fun call(): Single<Boolean> {
        val completable: Completable = ConversationUtils.toCompletable(fragment.callControlSvc.endCall(callId))
        // emits true once the completable completes
        // Errors are routed to EndCallErrorHandler.INSTANCE.
        return completable.toSingleDefault(true).onErrorReturn(EndCallErrorHandler.INSTANCE)
    }
}
