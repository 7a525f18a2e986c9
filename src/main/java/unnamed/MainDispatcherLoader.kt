/*
 * Chooses the Main coroutine dispatcher once, when this object is first initialized. All
 * registered dispatcher factories are loaded, and the one with the highest loadPriority creates
 * the dispatcher kept in mainDispatcher.
 */
package unnamed

import kotlinx.coroutines.internal.MainDispatcherFactory

internal object MainDispatcherLoader {
    @JvmField
    val fastServiceLoader: Boolean = CoroutineUtils.systemProp("kotlinx.coroutines.fast.service.loader")?.toBoolean() ?: true

    @JvmField
    val mainDispatcher: MainDispatcherBase = loadMainDispatcher()

    fun loadMainDispatcher(): MainDispatcherBase {
        try {
            val mainDispatcherFactory: List<MainDispatcherFactory> =
                CoroutineUtils.toList(CoroutineUtils.asSequence(DispatcherFactoryRegistry.factories()))
            // With no factories, maxByOrNull returns null, which leads to the
            // IllegalStateException below.
            return mainDispatcherFactory.maxByOrNull { it.loadPriority }?.let { factory ->
                try {
                    factory.createDispatcher(mainDispatcherFactory)
                } catch (e: Throwable) {
                    // Lets the chosen factory add its own hint before the original error is
                    // rethrown.
                    factory.hintOnError()
                    throw e
                }
            } ?: throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")
        } catch (e: Throwable) {
            throw e
        }
    }
}
