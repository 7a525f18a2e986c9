/*
 * Moves subscription onto a scheduler worker. call creates the worker and schedules a
 * SubscribeOnSubscriber, whose own call subscribes to the source on the worker thread and forwards
 * every event to the child. Requests may be rerouted through the same worker, and the worker is
 * released when the source terminates.
 */
package unnamed;

// Subscribes to the source on a worker of the given scheduler.
public final class SubscribeOnSubscribe<T> implements Observable.OnSubscribe {

    public final boolean requestAsync;
    public final Scheduler scheduler;
    public final Observable<T> source;

    public SubscribeOnSubscribe(Observable<T> observable, Scheduler computationScheduler, boolean z) {
        this.scheduler = computationScheduler;
        this.source = observable;
        this.requestAsync = z;
    }

    @Override
    public void call(Object obj) {
        Subscriber<? super T> subscriber = (Subscriber) obj;
        Scheduler.Worker worker = this.scheduler.createWorker();
        SubscribeOnSubscriber subscribeOnSubscriber = new SubscribeOnSubscriber(subscriber, this.requestAsync, worker, this.source);
        // The forwarding subscriber and the worker both join the child's subscriptions, so
        // unsubscribing the child tears the worker down too.
        subscriber.subscriptions.add(subscribeOnSubscriber);
        subscriber.subscriptions.add(worker);
        worker.schedule(subscribeOnSubscriber);
    }

    public static final class SubscribeOnSubscriber<T> extends Subscriber<T> implements Action {
        public final boolean async;
        public final Subscriber<? super T> child;
        public Thread thread;
        public Observable<T> source;
        public final Scheduler.Worker worker;

        public SubscribeOnSubscriber(Subscriber<? super T> subscriber, boolean z, Scheduler.Worker worker, Observable<T> observable) {
            this.child = subscriber;
            this.async = z;
            this.worker = worker;
            this.source = observable;
        }

        @Override
        public void setProducer(Producer producer) {
            this.child.setProducer(new Producer() {
                @Override
                public void request(long n) {
                    // Requests from another thread are moved onto the worker when async.
                    if (SubscribeOnSubscriber.this.thread != Thread.currentThread() && SubscribeOnSubscriber.this.async) {
                        // Example: with async true, request(5) from another thread is scheduled on
                        // the worker, while request(5) made on the subscribing thread during
                        // unsafeSubscribe goes straight to the producer.
                        worker.schedule(new Action() {
                            @Override
                            public void call() {
                                producer.request(n);
                            }
                        });
                    } else {
                        producer.request(n);
                    }
                }
            });
        }

        @Override
        public void call() {
            Observable<T> observable = this.source;
            // The source reference is released once it is read. thread is set before subscribing
            // so that requests made synchronously during subscription count as same-thread.
            this.source = null;
            this.thread = Thread.currentThread();
            observable.unsafeSubscribe(this);
        }

        @Override
        public void onCompleted() {
            try {
                this.child.onCompleted();
            } finally {
                // The finally block releases the worker even if the child throws while it handles
                // the terminal event.
                this.worker.unsubscribe();
            }
        }

        @Override
        public void onError(Throwable th) {
            try {
                this.child.onError(th);
            } finally {
                this.worker.unsubscribe();
            }
        }

        @Override
        public void onNext(T t) {
            this.child.onNext(t);
        }
    }
}
