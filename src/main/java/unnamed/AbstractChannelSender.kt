/*
 * Abstract channel sender whose takeResult always returns OFFER_SUCCESS; subclasses must implement
 * onClosed to react to a closed channel.
 */
package unnamed

abstract class AbstractChannelSender<E> : AbstractSendChannel(), Channel<E> {
    override fun takeResult(): Any {
        return ChannelSignals.OFFER_SUCCESS
    }

    abstract fun onClosed(closed: ClosedChannel<*>)
}
