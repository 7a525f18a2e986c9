package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * The scope of work that lives as long as the app (the log collector's logcat reader): one failing
 * job does not cancel the others.
 */
class ApplicationCoroutineScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob()
}
