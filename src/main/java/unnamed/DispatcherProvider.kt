/*
 * Supplies coroutine dispatchers for main, IO and default work. Implementers provide the three
 * abstract properties, and every other member returns one of those same dispatchers.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    val mainDispatcher: CoroutineDispatcher
    val ioDispatcher: CoroutineDispatcher
    val defaultDispatcher: CoroutineDispatcher

    val main: CoroutineDispatcher get() = mainDispatcher
    val io: CoroutineDispatcher get() = ioDispatcher
    val default: CoroutineDispatcher get() = defaultDispatcher

    fun main(): CoroutineDispatcher = mainDispatcher
    fun io(): CoroutineDispatcher = ioDispatcher

    /** Background work runs on the default dispatcher. */
    fun background(): CoroutineDispatcher = defaultDispatcher
}
