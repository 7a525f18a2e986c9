/*
 * Abstract scheduler whose createWorker yields a Worker, itself a Subscription, that schedules
 * Action0 tasks with or without a delay.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import rx.Subscription;

public abstract class SchedulerBase {

    public static abstract class Worker implements Subscription {

        public abstract Subscription schedule(Action0 action);
        public abstract Subscription schedule(Action0 action, long delay, TimeUnit unit);
    }

    public abstract Worker createWorker();
}
