/*
 * Coroutine scope tied to a Lifecycle. It cancels itself, and with it every coroutine launched in
 * it, when the lifecycle reaches ON_DESTROY, or at once if the lifecycle is already destroyed.
 */
package com.torrovo.circuit.coroutines

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class LifecycleCoroutineScope(
    lifecycle: Lifecycle,
    coroutineContext: CoroutineContext
) : CoroutineScope {

    /**
     * A new Job with no parent replaces any Job in the given context, so cancel() always has a job
     * to cancel.
     */
    override val coroutineContext = coroutineContext + Job()

    inner class CancelObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() = this@LifecycleCoroutineScope.cancel()
    }

    init {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) cancel()
        else {
            // The observer is registered on the main thread
            Handler(Looper.getMainLooper())
                .takeIf { Looper.getMainLooper() != Looper.myLooper() }
                ?.postAtFrontOfQueue { lifecycle.addObserver(CancelObserver()) }
                ?: lifecycle.addObserver(CancelObserver())
        }
    }
}
