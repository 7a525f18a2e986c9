/*
 * Base class for a call run by a JsCallRunner, with its state guarded by one ReentrantLock.
 * enqueue hands the call to the runner's executeVoid, while start records a listener and submits a
 * VoidJsCallTask to the runner's call executor. Either path succeeds only from NEW, so a call runs
 * at most once. cancel sets CANCELED and reports a JsCallCanceledException to each runner
 * interceptor, then to the listener. Subclasses implement invoke to do the work on a JsBridge.
 */
package unnamed

import com.torrovo.circuit.call.JsCallCanceledException
import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.call.JsCallState
import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.services.v2.exceptions.SetupConnectionException
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

abstract class JsCall(private val dispatcher: JsCallRunner, override val name: String?, val arguments: Array<Any?>?) : BooleanCall {
    private var callback: BooleanCall.JsCallListener? = null
    private val lock: Lock
    private val stateHolder: LockedProperty<JsCallState>

    init {
        lock = ReentrantLock()
        // The state holder is built with the same lock used by the withLock blocks below.
        stateHolder = LockedProperty(JsCallState.NEW, lock)
    }

    override var state: JsCallState by stateHolder


    @Throws(JsCallException::class)
    override fun enqueue() {
        // The check and the move to IN_QUEUE share one lock hold, so two concurrent start attempts
        // cannot both pass ensureNotStarted; dispatch happens after the lock is released.
        lock.withLock {
            ensureNotStarted()
            state = JsCallState.IN_QUEUE
        }
        dispatcher.executeVoid(this)
    }

    override fun start(callback: BooleanCall.JsCallListener) {
        lock.withLock {
            ensureNotStarted()
            state = JsCallState.IN_QUEUE
            this.callback = callback
        }
        // A second lock hold rechecks state because cancel may set CANCELED between the two
        // blocks. Only a call that was not canceled is marked RUNNING and submitted.
        val shouldRun = lock.withLock {
            if (state != JsCallState.CANCELED) {
                state = JsCallState.RUNNING
                true
            } else {
                false
            }
        }
        if (shouldRun) {
            dispatcher.callExecutor.execute(VoidJsCallTask(dispatcher, this, callback))
        }
    }

    override fun cancel() {
        lock.withLock {
            // States that canNotBeCanceled rejects return here without notifying anyone.
            if (state.canNotBeCanceled(false)) {
                return
            }
            state = JsCallState.CANCELED
        }
        val currentCallback = callback
        val cancelException = JsCallCanceledException()
        // Notifications run outside the lock. An exception thrown by an interceptor is swallowed,
        // so the remaining interceptors and the listener still receive the error.
        dispatcher.interceptors.forEach { interceptor: JsCallInterceptor ->
            try {
                interceptor.onError(this, cancelException)
            } catch (ignored: Exception) {
            }
        }
        currentCallback?.onError(this, cancelException)
    }

    fun ensureNotStarted() {
        when (state) {
            JsCallState.NEW -> {}
            JsCallState.IN_QUEUE -> throw IllegalStateException("Already in queue")
            JsCallState.RUNNING -> throw IllegalStateException("Already running")
            else -> throw IllegalStateException("Already ended")
        }
    }

    override fun execute() {
        // Uses a shared default listener, so the same run-once rule applies.
        start(ConstantsHolder.DEFAULT_INSTANCE)
    }


    override fun toString(): String {
        // Falls back to the default object string when no name was given.
        return name ?: super.toString()
    }


    @Throws(JSException::class, SetupConnectionException::class)
    abstract fun invoke(bridge: JsBridge, arguments: Array<String>?)
}
