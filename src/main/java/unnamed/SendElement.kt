/*
 * A pending channel send that carries one element and the sender's suspended continuation. The
 * continuation is resumed with Unit when the send is taken, or with the channel's send exception
 * when the channel is closed. completeResume finishes with the same token that tryResumeSend
 * returns.
 */
package unnamed

internal open class SendElement<E>(
    val element: E,
    val continuation: ContinuationSupport<UnitValue>
) : ChannelSend() {
    override fun completeResume() {
        continuation.completeUndispatched(ResumeTokenKeys.resumeToken)
    }
    override fun result(): E = element
    override fun toString(): String = "${this::class.java.simpleName}@${CoroutineUtils.hexAddress(this)}($element)"
    override fun resumeClosed(ci: ClosedChannel<*>) = continuation.resumeWith(Result.failure(ci.sendException))
    override fun tryResumeSend(b1: LinkedListNode.Operation?): AngleBracketWrapper? {
        continuation.tryResume(UnitValue, null) ?:
            return null
        return ResumeTokenKeys.resumeToken
    }
}
