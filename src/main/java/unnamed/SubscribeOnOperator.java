/*
 * On subscribe, wraps the subscriber in a DeliverySubscriber bound to a new worker from scheduler,
 * then subscribes that wrapper to source. Values and errors from source are re-delivered to the
 * subscriber through tasks scheduled on the worker.
 */
package unnamed;

public final class SubscribeOnOperator<T> implements Observable2.OnSubscribe {
    public final Observable2.OnSubscribe<T> source;
    public final Scheduler scheduler;

    public SubscribeOnOperator(Observable2.OnSubscribe<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void call(Object o) {
        SubscriberBase<? super T> s = (SubscriberBase) o;
        Scheduler.Worker w = scheduler.createWorker();
        DeliverySubscriber<T> ds = new DeliverySubscriber<T>(s, w);

        // Both are added to the subscriber's subscriptions, so unsubscribing it also reaches the
        // worker and the wrapper.
        s.subscriptions.add(w);
        s.subscriptions.add(ds);

        source.call(ds);
    }

    public static final class DeliverySubscriber<T> extends SubscriberBase<T> implements Action0 {
        public T value;
        public Throwable error;
        public final SubscriberBase<? super T> subscriber;
        public final Scheduler.Worker worker;

        public DeliverySubscriber(SubscriberBase<? super T> subscriber, Scheduler.Worker worker) {
            this.subscriber = subscriber;
            this.worker = worker;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            worker.schedule(this);
        }

        @Override
        public void onNext(T value) {
            this.value = value;
            worker.schedule(this);
        }

        @Override
        public void call() {
            // A pending error wins over a value. Each field is cleared before delivery, and the
            // worker is unsubscribed in finally even if delivery throws.
            try {
                Throwable ex = error;
                if (ex != null) {
                    error = null;
                    subscriber.onError(ex);
                } else {
                    T v = value;
                    value = null;
                    subscriber.onNext(v);
                }
            } finally {
                worker.unsubscribe();
            }
        }
    }
}
