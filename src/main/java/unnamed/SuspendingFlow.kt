/*
 * A source of T values that it delivers to a FlowEmitter through a suspending collect.
 */
package unnamed

interface SuspendingFlow<out T> {
    suspend fun collect(emitter: FlowEmitter<T>)
}
