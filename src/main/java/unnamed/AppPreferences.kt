package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * The application-wide coroutine scope: it lives as long as the process, on the main
 * dispatcher, and one failing child does not cancel the others.
 */
class AppPreferences(dispatchers: DispatcherProvider) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchers.mainDispatcher
}
