/*
 * The block's coroutine is created unintercepted at construction, with this channel passed as both
 * of the arguments that follow the block. onStart starts it as cancellable, and both send paths
 * call start() before handing the element to the parent channel.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Channel coroutine whose [block] is started lazily by the first [sendSuspend] or [offer].
 */
internal class LaunchingChannel<E>(
    parentContext: CoroutineContext,
    channel: ChannelOps<E>,
    block: Function2<ObservableCollection<E>, Continuation<Unit>, Any?>
) : CancellableCoroutine<E>(parentContext, channel, false) {
    private var continuation: Continuation<Unit> = CoroutineUtils.createCoroutineUnintercepted(block, this, this)

    override suspend fun sendSuspend(element: E) {
        start()
        super.sendSuspend(element)
    }

    override fun onStart() {
        CoroutineUtils.startCoroutineCancellable(continuation, this)
    }

    override fun offer(element: E): Boolean {
        start()
        return super.offer(element)
    }
}
