/*
 * Removes the given channel node on cancellation and on invocation alike, whatever the cause.
 */
package unnamed

class RemoveOnCancelHandler(
    private val node: AbstractSendChannel
) : BaseEventSource() {
    override fun onCancelled(cause: Throwable?) {
        node.remove()
    }

    override fun invoke(cause: Throwable?) {
        node.remove()
    }

    override fun toString(): String = "RemoveOnCancel[$node]"
}
