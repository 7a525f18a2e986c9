/*
 * Coroutine context element carrying a Throwable, keyed by its own companion Key object.
 */
package unnamed

class ThrowableContextElement(val cause: Throwable) : CoroutineContext.Element2 {
    override val key: CoroutineContext.Key<*>
        get() = Key

    companion object Key : CoroutineContext.Key<ThrowableContextElement>
}
