package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class CoroutineScopeImpl(
    coroutineDispatchers: DispatcherProvider
) : CoroutineScope

{
    // The supervisor job of the screen that uses this scope; null until that screen sets one.
    var job: kotlinx.coroutines.CompletableJob? = null
    
    override val coroutineContext: CoroutineContext = coroutineDispatchers.mainDispatcher
}
