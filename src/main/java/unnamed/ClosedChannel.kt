/*
 * Stands for a closed channel and acts as both send and receive node. Every resume attempt
 * succeeds at once, the completion steps do nothing, and offer and retrieve return the node
 * itself. The two exceptions use the given cause, or a default closed-channel exception when there
 * is none.
 */
package unnamed

import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ClosedSendChannelException

class ClosedChannel<E>(
    @JvmField
    val cause: Throwable?
) : SendNode(), ReceiveNode<E> {
    override fun tryResume0(value: E, otherOp: LinkedListNode.Preparation?): Token = ResumeTokens.RESUMED

    override fun getOfferResult(): Any = this

    override fun tryResumeSend(otherOp: LinkedListNode.Preparation?): Token = ResumeTokens.RESUMED

    override fun completeResumeSend() {
    }

    override fun completeResumeReceive(value: E) {
    }

    override fun retrieve(): Any = this

    override fun resumeSendClosed(closed: ClosedChannel<*>) {}

    val sendException: Throwable
        get() = cause ?: ClosedSendChannelException("Channel was closed")

    val receiveException: Throwable
        get() = cause ?: ClosedReceiveChannelException("Channel was closed")

    override fun toString(): String = "Closed@${ConversationUtils.hexAddress(this)}[$cause]"
}
