package unnamed

import rx.Scheduler

/**
 * Supplies the schedulers for main-thread, IO and computation work.
 */
interface SchedulerProvider {
    val mainScheduler: Scheduler
    val ioScheduler: Scheduler
    val computationScheduler: Scheduler

    /** The same schedulers under the names some callers use. */
    fun mainThread(): Scheduler = mainScheduler
    fun io(): Scheduler = ioScheduler
    fun computation(): Scheduler = computationScheduler
}
