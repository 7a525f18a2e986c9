package unnamed

import com.torrovo.circuit.fragments.DrawerMenuFragment
import java.util.concurrent.Callable
import rx.functions.Func1
import rx.Single
import rx.Completable
import rx.plugins.RxJavaHooks

class CallControlObservableTask(private val fragment: DrawerMenuFragment, private val callId: String) : Callable<Any> {
    override fun call(): Any {
        // endCall runs as soon as call() runs, not when the result is subscribed to.
        val completable: Completable = ConversationUtils.toCompletable(fragment.callControlSvc.endCall(callId))
        // emits true once the completable completes
        val valueFactory = jz5(completable, true)
        val onSubscribe: Single.OnSubscribe<*> = iz5(completable, valueFactory)
        // When s66.c is set, it may wrap the subscribe function. Otherwise the original is used.
        val createHook: Func1<Single.OnSubscribe<*>, Single.OnSubscribe<*>>? = RxJavaHooks.c
        val hookedOnSubscribe = if (createHook != null) createHook.call(onSubscribe) else onSubscribe
        // Errors are routed to EndCallErrorHandler.INSTANCE.
        return Single(o36(hookedOnSubscribe, EndCallErrorHandler.INSTANCE))
    }
}
