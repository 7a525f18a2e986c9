package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class CoroutineScopeImpl(
    coroutineDispatchers: DispatcherProvider
) : CoroutineScope

{
    // Must be assigned before first read, or lateinit access throws.
    lateinit var eventSink: kotlinx.coroutines.CompletableJob
    
    override val coroutineContext: CoroutineContext = coroutineDispatchers.mainDispatcher
}
