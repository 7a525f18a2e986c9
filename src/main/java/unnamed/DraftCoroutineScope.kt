package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

class DraftCoroutineScope(
    var draftManager: SpaceDraftCache2,
    private val coroutineDispatchers: DispatcherProvider
) : kotlinx.coroutines.CoroutineScope {
    val subscriptions = NullSafeMutableLiveData()

    /**
     * Each instance gets its own parent Job, and its coroutines run on the IO dispatcher.
     */
    private val context: CoroutineContext = Job() + coroutineDispatchers.io()

    override val coroutineContext: CoroutineContext
        get() = context
}
