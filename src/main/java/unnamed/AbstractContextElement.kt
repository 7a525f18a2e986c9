/*
 * Base coroutine context element that only stores its key and forwards fold, get, minusKey and
 * plus to the CoroutineContext.Element default implementations, so a subclass just supplies the
 * key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

abstract class AbstractContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return super.fold(initial, operation)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return super.get(key)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return super.minusKey(key)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return super.plus(context)
    }
}
