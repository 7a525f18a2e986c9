package unnamed

import androidx.lifecycle.LiveData
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive

/**
 * A typed [LiveData] that is also a [CoroutineScope].
 *
 * While the LiveData is active, its coroutine context combines the given dispatcher with a
 * new job; the job is cancelled when the LiveData becomes inactive, and the context may
 * only be accessed while the LiveData is active.
 */
abstract class CoroutineLiveData<D : Any> : LiveData<D>,
        CoroutineScope {

    private val dispatcher: CoroutineDispatcher
    private var job: Job? = null
    private var context: CoroutineContext = EmptyCoroutineContext

    override val coroutineContext: CoroutineContext
        get() = context.apply { check(isActive) { "Coroutine context can be triggered only when the LiveData is active" } }

    /**
     * Creates a new CoroutineLiveData with the specified dispatcher.
     *
     * @param dispatcher The dispatcher to use for coroutine execution
     */
    constructor(dispatcher: CoroutineDispatcher) : super() {
        this.dispatcher = dispatcher
    }

    override fun onActive() {
        // Each active period gets a fresh SupervisorJob, so one failing child does not cancel its
        // siblings.
        job = SupervisorJob()
        context = dispatcher + job!!
    }

    override fun onInactive() {
        // The context is reset before the job is cancelled, so coroutines launched afterwards
        // never get the cancelled job. A later onActive builds a new one.
        context = EmptyCoroutineContext
        job?.cancel()
        job = null
    }
}
