package unnamed

/**
 * Supplies the schedulers for main-thread, IO and computation work.
 */
interface SchedulerProvider {
    val mainScheduler: pz5
    val ioScheduler: pz5
    val computationScheduler: pz5
}
