/*
 * Subscription hook for a Completable that stores the source, scheduler, timeout, unit and
 * delayError settings. Each subscription creates a new scheduler worker and adds it to a fresh
 * CompositeSubscription. It then subscribes to the source with a DelayCompletableSubscriber that
 * receives this operator, the composite, the worker and the downstream observer.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public class TimeoutOperator implements Completable.OnSubscribe {
    public final Completable observable;
    public final TimeUnit unit;
    public final boolean delayError;
    public final Scheduler scheduler;
    public final long timeout;

    public TimeoutOperator(final Completable completable,
                           final Scheduler scheduler,
                           final long timeout,
                           final TimeUnit unit,
                           final boolean delayError) {
        this.observable = completable;
        this.scheduler = scheduler;
        this.timeout = timeout;
        this.unit = unit;
        this.delayError = delayError;
    }

    @Override
    public void call(Object observerObject) {
        // The subscriber passed in must be a CompletableObserver, or this cast throws
        // ClassCastException.
        CompletableObserver observer = (CompletableObserver) observerObject;

        CompositeSubscription subscriptions = new CompositeSubscription();
        Scheduler.Worker worker = scheduler.createWorker();
        // Tracking the worker in the composite means unsubscribing the composite also unsubscribes
        // the worker.
        subscriptions.add(worker);
        this.observable.unsafeSubscribe(new DelayCompletableSubscriber(this, subscriptions, worker, observer));
    }
}
