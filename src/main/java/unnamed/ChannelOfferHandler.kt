/*
 * Channel whose buffer reports itself as always full. When the base offer fails, the element is
 * queued as a BufferedSend node at the tail of the shared queue instead of being rejected.
 * offerInternal loops between the base offer and this tail insertion until the element is
 * delivered, buffered or meets a Closed token. On close, handleUndeliveredElement walks the
 * pending sends. It passes buffered elements to onUndeliveredElement and resumes other senders
 * with the closed state, then throws any delivery failure it collected.
 */
package unnamed

import kotlinx.coroutines.internal.UndeliveredElementException

internal open class ChannelOfferHandler<E>(onUndeliveredElement: ((E) -> Unit)?) :
    BufferChannel<E>(onUndeliveredElement) {
    override fun offerInternal(element: E): Any? {
        var result: Any?
        while (true) {
            result = super.offerInternal(element)
            if (result === ChannelSignals.OFFER_SUCCESS) return ChannelSignals.OFFER_SUCCESS
            // Any result other than success or failure, such as a Closed token, leaves the loop
            // for the check below.
            if (result !== ChannelSignals.OFFER_FAILED) break
            // Buffer the element at the tail unless a receiver or closed token is waiting there.
            val queue = this.queue
            val node = SendChannelBase.BufferedSend(element)
            var receive: ReceiveOrClosed<*>? = null
            // A false from addNext makes the loop read the tail again before retrying the
            // insertion.
            while (true) {
                val prev = queue.prevNode
                if (prev is ReceiveOrClosed<*>) {
                    receive = prev
                    break
                }
                if (prev.addNext(node, queue)) {
                    break
                }
            }
            if (receive == null) return ChannelSignals.OFFER_SUCCESS
            // A Closed token at the tail is returned as the offer result.
            if (receive is Closed<*>) return receive
            // A receiver is waiting, so the offer is retried.
        }
        // Leaving the outer loop with anything but a Closed result is treated as an error.
        if (result !is Closed<*>) {
            throw IllegalStateException("Invalid offerInternal result $result")
        }
        return result
    }

    /**
     * All four checks report a full, non-empty buffer regardless of the queue's contents.
     */
    override fun isBufferAlwaysEmpty(): Boolean = false
    override fun isBufferEmpty(): Boolean = false
    override fun isBufferAlwaysFull(): Boolean = true
    override fun isBufferFull(): Boolean = true

    @Suppress("UNCHECKED_CAST")
    override fun handleUndeliveredElement(
        ce: Any?,
        closed: Closed<*>
    ) {
        var undeliveredElementException: UndeliveredElementException? = null
        // ce is either a single PendingSend or an ArrayList of them; null means there is nothing
        // to process.
        if (ce != null) {
            if (ce !is ArrayList<*>) {
                val send = ce as PendingSend
                if (send is SendChannelBase.BufferedSend<*>) {
                    val onUndelivered = onUndeliveredElement
                    if (onUndelivered != null) {
                        undeliveredElementException = callUndeliveredElement(onUndelivered, send.element as E, null)
                    }
                } else {
                    send.resumeSendClosed(closed)
                }
            } else {
                // Pending sends are processed from the last to the first.
                for (i in ce.size - 1 downTo 0) {
                    val send = ce[i] as PendingSend
                    if (send is SendChannelBase.BufferedSend<*>) {
                        val onUndelivered = onUndeliveredElement
                        // Each call gets the exception collected so far, so failures accumulate
                        // into one; with no handler the collected value stays null.
                        undeliveredElementException = if (onUndelivered != null) {
                            callUndeliveredElement(onUndelivered, send.element as E, undeliveredElementException)
                        } else {
                            null
                        }
                    } else {
                        send.resumeSendClosed(closed)
                    }
                }
            }
        }
        if (undeliveredElementException != null) {
            // All senders are resumed before the collected exception is thrown.
            throw undeliveredElementException
        }
    }
}
