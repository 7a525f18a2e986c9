/*
 * Context provider whose coroutine context is always the empty context, with no dispatcher or job.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object EmptyCoroutineScope : CoroutineContextProvider {
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
