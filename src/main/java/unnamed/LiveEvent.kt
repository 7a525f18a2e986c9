package unnamed

/**
 * A one-shot event (see SingleLiveEvent) that can be posted from any thread.
 */
class LiveEvent<T> : SingleLiveEvent<T>() {

    /** Delivers [value] on the main thread, once. */
    fun post(value: T) = postValue(value)
}
