/*
 * Combines SuspendingFlow and FlowEmitter, redeclaring emit as a suspending override.
 */
package unnamed

interface ValueEmitter<T> : SuspendingFlow, FlowEmitter<T> {
    override suspend fun emit(value: T)
}
