package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class SchedulerBase {

    public static abstract class Worker implements Subscription2 {

        public abstract Subscription2 schedule(Action0 action);
        public abstract Subscription2 schedule(Action0 action, long delay, TimeUnit unit);
    }

    public abstract Worker createWorker();
}
