/*
 * A queued channel send that, when removed, hands pollResult to onUndeliveredElement. Any
 * exception from that callback goes to the sender context's exception handler.
 */
package unnamed

class ElementSendCancellable<E>(
        element: E,
        cont: CancellableContinuation<Unit>,
        val onUndeliveredElement: ((E) -> Unit)
) : SendElement<E>(element, cont) {
    override fun remove(): Boolean {
        // Cleanup runs only when this call actually removed the node.
        if (!super.remove()) return false
        undeliveredCleanup()
        return true
    }

    override fun undeliveredCleanup() {
        val context = cont.context
        CoroutineUtils.callUndeliveredElement(onUndeliveredElement, pollResult, null)?.let {
            CoroutineUtils.handleCoroutineException(context, it)
        }
    }
}
