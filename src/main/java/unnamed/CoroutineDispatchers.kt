package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The app's dispatchers: main (immediate), IO and default. The companion holds the same
 * dispatchers for code that has no instance.
 */
open class CoroutineDispatchers : DispatcherProvider {
    override val mainDispatcher: CoroutineDispatcher get() = Dispatchers.Main.immediate
    override val ioDispatcher: CoroutineDispatcher get() = Dispatchers.IO
    override val defaultDispatcher: CoroutineDispatcher get() = Dispatchers.Default

    companion object {
        @JvmField val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
        @JvmField val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
        @JvmField val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
        /** Background work runs on the default dispatcher. */
        @JvmField val backgroundDispatcher: CoroutineDispatcher = Dispatchers.Default
        @JvmField val background: CoroutineDispatcher = Dispatchers.Default
    }
}
