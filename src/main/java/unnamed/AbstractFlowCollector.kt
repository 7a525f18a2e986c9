package unnamed

/**
 * Accepts values one at a time or all remaining values of an iterator; both calls may suspend.
 */
abstract class AbstractFlowCollector<in T> {

    abstract suspend fun emit(value: T)

    /**
     * Only values the iterator has not yet returned are emitted.
     */
    abstract suspend fun emitAll(iterator: Iterator<T>)
}
