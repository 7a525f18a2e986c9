/*
 * Combines CoroutineContextProvider and ConcurrentIterable into one covariant collection contract.
 */
package unnamed

interface ObservableCollection<out E> : CoroutineContextProvider, ConcurrentIterable<E>
