/*
 * Sending contract with a non-suspending offer that returns a Boolean, and a suspending send.
 */
package unnamed

internal interface MessageChannel<E> {
    fun offer(element: E): Boolean
    suspend fun sendSuspend(element: E)
}
