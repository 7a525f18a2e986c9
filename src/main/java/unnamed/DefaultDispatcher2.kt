/*
 * Coroutine dispatcher that runs blocks on a CoroutineScheduler built from the constructor's pool
 * sizes and name.
 */
package unnamed

import java.util.concurrent.RejectedExecutionException

import kotlinx.coroutines.scheduling.CoroutineScheduler

open class DefaultDispatcher2(
    val corePoolSize: Int = ek5.b,
    val maxPoolSize: Int = ek5.c,
    val schedulerName: String? = "DefaultDispatcher"
) : lg5() {

    val idleWorkerKeepAliveNs: Long = ek5.d

    var scheduler: CoroutineScheduler = CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    /**
     * If the scheduler rejects the block, it is handed to xf5.n.p0 instead of the exception
     * propagating.
     */
    override fun f0(context: hb5, block: Runnable) {
        try {
            scheduler.j(block, zj5.b, false)
        } catch (e: RejectedExecutionException) {
            xf5.n.p0(block)
        }
    }
}
