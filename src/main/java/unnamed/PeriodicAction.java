/*
 * Runs a wrapped action and, unless the subscription is unsubscribed, reschedules itself on the
 * worker so that runs repeat every interval nanoseconds. Each tick is computed from a base plus a
 * run count, so a late run does not push back later ones. If the clock jumps backward or too far
 * forward, the base is reset from the current time. Each newly scheduled task replaces the
 * previous one in the SequentialSubscription.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import rx.internal.subscriptions.SequentialSubscription;

public final class PeriodicAction implements ActionCallback {
    public final ActionCallback action;

    public final Clock2.Source clock;

    public final SequentialSubscription subscription;

    public final TaskScheduler.Worker worker;

    public final long interval;

    public long lastActualTime;

    public final long startTime;

    public long lastDriftBase;

    public final long periodBase;

    public long invocationCount;

    public PeriodicAction(
        long startTime,
        long periodBase,
        ActionCallback action,
        SequentialSubscription subscription,
        Clock2.Source clock,
        TaskScheduler.Worker worker,
        long interval) {
        this.startTime = startTime;
        this.periodBase = periodBase;
        this.action = action;
        this.subscription = subscription;
        this.clock = clock;
        this.worker = worker;
        this.interval = interval;
        this.lastActualTime = startTime;
        this.lastDriftBase = periodBase;
    }

    @Override
    public void call() {
        action.call();
        if (!subscription.isUnsubscribed()) {

            long now;
            if (clock != null) {
                now = clock.now();
            } else {
                // Without a clock source, wall-clock milliseconds are converted to nanoseconds to
                // match interval.
                now = TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis());
            }

            long nextTick;

            // stay on the drift-corrected schedule while the clock did not jump
            if (now + Clock2.TOLERANCE >= lastActualTime
                    && now < lastActualTime + interval + Clock2.TOLERANCE) {

                // Example: base 1000 and interval 100 give a second tick of 1200, however late
                // this run started.
                nextTick = lastDriftBase + (++invocationCount) * interval;
            } else {

                // Rebases the schedule on now. For example, now 5000, interval 100 and a count of
                // 3 give a base of 4800 and a next tick of 5100.
                nextTick = now + interval;
                lastDriftBase = nextTick - interval * (++invocationCount);
            }

            lastActualTime = now;
            subscription.replace(
                    worker.schedule(
                            this, nextTick - now, TimeUnit.NANOSECONDS));
        }
    }
}
