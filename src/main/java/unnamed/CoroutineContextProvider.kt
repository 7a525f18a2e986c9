package unnamed

/**
 * API for providing {@link CoroutineContext} instances.
 *
 */
interface CoroutineContextProvider {
    /**
     * Declared as a property, so each read may return a different context.
     */
    val coroutineContext: CoroutineContext
}
