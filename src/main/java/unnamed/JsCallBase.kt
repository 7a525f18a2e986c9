/*
 * Base for a call run through a JsCallRunner, either synchronously via result or on the runner's
 * callExecutor via enqueue. One lock guards state, which is read and written through a
 * LockedProperty backed by that lock. Starting requires state NEW and moves it to IN_QUEUE. cancel
 * and start both move a call that canNotBeCanceled allows to CANCELED, then ask the dispatcher to
 * cancel it with the stored callback. Subclasses supply the request text through
 * buildRequestString.
 */
package unnamed

import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.call.JsCallState
import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.services.v2.exceptions.SetupConnectionException
import java.lang.reflect.Type
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

abstract class JsCallBase<D>(
    @JvmField val dispatcher: JsCallRunner,
    override val name: String?,
    @JvmField val outType: Type,
    @JvmField val args: Array<Any?>?
) : ResultCall<D> {

    // Guards state transitions
    @JvmField
    val lock: Lock = ReentrantLock()

    @JvmField
    val stateHolder = LockedProperty(JsCallState.NEW, lock)
    override var state: JsCallState by stateHolder

    @JvmField
    var callback: ResultCall.JsCallResultListener<D>? = null

    @Throws(JsCallException::class)
    override fun result(): D? {
        // Check the state while holding the lock
        lock.withLock {
            checkNotStarted()
            state = JsCallState.IN_QUEUE
        }
        // The dispatcher runs outside the lock, so cancel can take the lock while the call is
        // running. A second result or enqueue throws from checkNotStarted.
        return dispatcher.execute(this)
    }

    /**
     * Runs asynchronously through enqueue with a listener that ignores the outcome.
     */
    override fun execute() {
        enqueue(ResultCall.JsCallHandler())
    }

    override fun cancel() {
        lock.withLock {
            if (!ConversationUtils.canNotBeCanceled(state, false)) {
                state = JsCallState.CANCELED
            } else {
                return
            }
        }

        dispatcher.cancelCall(this, callback)
    }

    fun start() {
        lock.withLock {
            if (!ConversationUtils.canNotBeCanceled(state, true)) {
                state = JsCallState.CANCELED
            } else {
                return
            }
        }

        dispatcher.cancelCall(this, callback)
    }

    override fun enqueue(callback: ResultCall.JsCallResultListener<D>) {
        // Check the state while holding the lock
        lock.withLock {
            checkNotStarted()
            state = JsCallState.IN_QUEUE
            this.callback = callback
        }

        // state is read again after the lock is released, so a cancel that lands in between keeps
        // the task from being submitted.
        if (state != JsCallState.CANCELED) {
            dispatcher.callExecutor.execute(JsCallTask(dispatcher, this, callback))
        }
    }

    // Throws if the call was already queued, started or ended
    fun checkNotStarted() {
        // Only ordinal 0, the NEW state set at construction, passes. Ordinals above 5 would also
        // pass silently.
        when (state.ordinal) {
            0 -> {}
            1 -> throw IllegalStateException("Already in queue")
            2 -> throw IllegalStateException("Already running")
            3, 4, 5 -> throw IllegalStateException("Already ended")
        }
    }

    @Throws(JSException::class, SetupConnectionException::class)
    abstract fun buildRequestString(bridge: JsBridge, args: Array<String>?): String?

    override fun toString(): String {
        return name ?: super.toString()
    }

}
