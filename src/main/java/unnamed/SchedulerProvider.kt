package unnamed

import rx.Scheduler

/**
 * Supplies the schedulers for main-thread, IO and computation work.
 */
interface SchedulerProvider {
    val mainScheduler: Scheduler
    val ioScheduler: Scheduler
    val computationScheduler: Scheduler
}
