/*
 * Forwards every consumed value to the message channel through offer.
 */
package unnamed

class QueueObserver<T>(val queue: MessageChannel): Consumer<T> {
    override fun accept(t: T) {
        queue.offer(t)
    }
}
