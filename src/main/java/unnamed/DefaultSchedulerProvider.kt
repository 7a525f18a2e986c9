/*
 * Supplies RxJava's shared schedulers: the Android main thread, the bounded computation pool for
 * CPU work and the growing IO pool for blocking calls.
 */
package unnamed

import rx.Scheduler
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers

class DefaultSchedulerProvider : SchedulerProvider {
    /**
     * Each getter fetches its scheduler on every access.
     */
    override val mainScheduler: Scheduler
        get() = AndroidSchedulers.mainThread()

    override val computationScheduler: Scheduler
        get() = Schedulers.computation()

    override val ioScheduler: Scheduler
        get() = Schedulers.io()
}
