/*
 * Deferred value that also accepts a success or an error outcome, each reporting a Boolean.
 */
package unnamed

interface ResultHandler<T> : DeferredValue<T> {
    fun onSuccess(value: T): Boolean
    fun onError(error: Throwable): Boolean
}
