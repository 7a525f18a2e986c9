package unnamed

import com.torrovo.circuit.fragments.DrawerMenuFragment
import java.util.concurrent.Callable
import rx.functions.Func1

class CallControlObservableTask(private val fragment: DrawerMenuFragment, private val callId: String) : Callable<Any> {
    override fun call(): Any {
        // endCall runs as soon as call() runs, not when the result is subscribed to.
        val completable: bz5 = ConversationUtils.toCompletable(fragment.callControlSvc.endCall(callId))
        // emits true once the completable completes
        val valueFactory = jz5(completable, true)
        val onSubscribe: qz5.g<*> = iz5(completable, valueFactory)
        // When s66.c is set, it may wrap the subscribe function. Otherwise the original is used.
        val createHook: Func1<qz5.g<*>, qz5.g<*>>? = s66.c
        val hookedOnSubscribe = if (createHook != null) createHook.call(onSubscribe) else onSubscribe
        // Errors are routed to EndCallErrorHandler.INSTANCE.
        return qz5(o36(hookedOnSubscribe, EndCallErrorHandler.INSTANCE))
    }
}
