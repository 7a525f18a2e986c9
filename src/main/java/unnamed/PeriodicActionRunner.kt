/*
 * Runs an action repeatedly on a timer. With the defaults, the first tick comes after 30 seconds
 * and then every 30 seconds. Ticks are produced on the computation scheduler, the action receives
 * each tick count on the scheduler from schedulerFactory.io(), and errors go to
 * RepeatableTimerErrorAction.
 */
package unnamed

import java.util.concurrent.TimeUnit
import rx.Observable
import rx.internal.operators.OnSubscribeTimerPeriodically
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class PeriodicActionRunner @JvmOverloads constructor(
    private val action: rx.functions.Action1<Long>,
    period: Long = REPEAT_PERIOD_IN_SEC,
    initialDelay: Long = INITIAL_DELAY_IN_SEC
) {
    private val errorAction = RepeatableTimerErrorAction
    val subscriptions = CompositeSubscription()
    private val schedulerFactory = DefaultSchedulerProvider()
    private val timer = Observable.create(
        OnSubscribeTimerPeriodically(
            initialDelay,
            period,
            TimeUnit.SECONDS, Schedulers.computation()
        )
    )
        .observeOn(schedulerFactory.io())

    /**
     * Each call adds another independent timer subscription, so calling it twice runs the action
     * twice per period; unsubscribing subscriptions stops them all.
     */
    fun start() {
        subscriptions.add(
            timer.subscribe(
                action::call, errorAction::call
            )
        )
    }

    companion object {
        internal const val REPEAT_PERIOD_IN_SEC = 30L
        internal const val INITIAL_DELAY_IN_SEC = REPEAT_PERIOD_IN_SEC
    }
}
