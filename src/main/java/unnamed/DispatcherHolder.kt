/*
 * Supplies three coroutine dispatchers, fixed at construction. Main is Dispatchers.Main.immediate,
 * and io and default are read from CoroutineDispatchers.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class DispatcherHolder : CoroutineDispatchers() {
    private val scope: MainCoroutineDispatcher
    private val ioTaskDispatcher: CoroutineDispatcher
    private val defaultTaskDispatcher: CoroutineDispatcher

    init {
        // Main.immediate runs work at once when the caller is already on the main thread, instead
        // of dispatching it again.
        scope = Dispatchers.Main.immediate
        defaultTaskDispatcher = CoroutineDispatchers.defaultDispatcher
        ioTaskDispatcher = CoroutineDispatchers.ioDispatcher
    }

    override val mainDispatcher: CoroutineDispatcher get() = scope

    override val ioDispatcher: CoroutineDispatcher get() = ioTaskDispatcher

    override val defaultDispatcher: CoroutineDispatcher get() = defaultTaskDispatcher
}
