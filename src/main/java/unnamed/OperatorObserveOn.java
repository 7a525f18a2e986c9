/*
 * Moves delivery of a stream's signals onto a worker from the given scheduler. Upstream onNext,
 * onError and onCompleted only enqueue a value or set a flag, and then schedule a drain. The
 * drain, run on the worker, emits queued items to the child up to the requested count and delivers
 * the terminal signal. A wip counter keeps the drain from being scheduled again while one is
 * pending, and b is called with the buffer size first and then with limit after every limit items
 * emitted.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;

import rx.exceptions.MissingBackpressureException;
import rx.internal.operators.NotificationLite;

public final class OperatorObserveOn<T> implements mz5.b {
    public final boolean delayError;
    public final pz5 scheduler;
    public final int bufferSize;

    public OperatorObserveOn(pz5 scheduler, boolean delayError, int bufferSize) {
        this.scheduler = scheduler;
        this.delayError = delayError;
        this.bufferSize = bufferSize <= 0 ? k46.b : bufferSize;
    }

    @Override
    public Object call(Object obj) {
        wz5 subscriber = (wz5) obj;
        pz5 scheduler = this.scheduler;
        // For an e46 scheduler the child is returned unwrapped, so no queue or worker is created.
        if (scheduler instanceof e46) {
            return subscriber;
        }
        ObserveOnSubscriber observeOnSubscriber = new ObserveOnSubscriber(scheduler, subscriber, this.delayError, this.bufferSize);
        observeOnSubscriber.child.c(new h26(observeOnSubscriber));
        wz5 child = observeOnSubscriber.child;
        child.b.a(observeOnSubscriber.worker);
        child.b.a(observeOnSubscriber);
        return observeOnSubscriber;
    }

    public static final class ObserveOnSubscriber<T> extends wz5<T> implements c06 {
        /**
         * done is volatile and written after error, so a drain that sees done as true also sees
         * the error that onError set.
         */
        public volatile boolean done;
        public Throwable error;
        /**
         * Counts items emitted since b was last called; it is kept across drain runs, so a batch
         * can span several runs.
         */
        public long emitted;
        public final AtomicLong requested = new AtomicLong();
        public final AtomicLong wip = new AtomicLong();
        public final wz5<? super T> child;
        public final pz5.a worker;
        public final boolean delayErrorFlag;
        public final int limit;
        public final Queue<Object> queue;

        public ObserveOnSubscriber(pz5 scheduler, wz5<? super T> child, boolean delayError, int bufferSize) {
            this.child = child;
            this.worker = scheduler.a();
            this.delayErrorFlag = delayError;
            if (bufferSize <= 0) {
                bufferSize = k46.b;
            }
            // Three-quarters of the buffer, rounded up: 128 gives 128 - 32 = 96.
            this.limit = bufferSize - (bufferSize >> 2);
            Queue<Object> queue;
            if (t56.b()) {
                queue = new j56(bufferSize);
            } else {
                queue = new s46<>(bufferSize);
            }
            this.queue = queue;
            b(bufferSize);
        }

        @Override
        public void call() {
            long emitted = this.emitted;
            Queue<Object> queue = this.queue;
            wz5<? super T> subscriber = this.child;
            // missed starts at 1, the increment that scheduled this run. Subtracting it from wip
            // either reaches 0 and ends the loop, or leaves the count of signals that arrived
            // meanwhile and loops again.
            long missed = 1;
            do {
                long requestedCount = this.requested.get();
                while (true) {
                    if (requestedCount == emitted) {
                        break;
                    }
                    // done is read before polling, so an empty poll after done was already true
                    // means no item can still arrive.
                    boolean done = this.done;
                    Object poll = queue.poll();
                    boolean empty = poll == null;
                    if (checkTerminated(done, empty, subscriber, queue)) {
                        return;
                    }
                    if (empty) {
                        break;
                    }
                    subscriber.onNext(NotificationLite.b(poll));
                    emitted++;
                    // With a limit of 96, b(96) is called after each 96 emitted items, and the
                    // local count restarts at 0.
                    if (emitted == this.limit) {
                        requestedCount = hs5.o(this.requested, emitted);
                        b(emitted);
                        emitted = 0;
                    }
                }
                // Even when the requested count is used up, a terminal state can still be
                // delivered without waiting for a further request.
                if ((requestedCount == emitted && checkTerminated(this.done, queue.isEmpty(), subscriber, queue))) {
                    return;
                }
                this.emitted = emitted;
                missed = this.wip.addAndGet(-missed);
            } while (missed != 0);
        }

        public boolean checkTerminated(boolean done, boolean empty, wz5<? super T> subscriber, Queue<Object> queue) {
            // When subscriber.b.d is set, queued items are discarded and draining stops.
            if (subscriber.b.d) {
                queue.clear();
                return true;
            } else if (!done) {
                return false;
            } else {
                // With delayError, the terminal signal waits until the queue is empty, so items
                // already queued reach the child before the error.
                if (this.delayErrorFlag) {
                    if (!empty) {
                        return false;
                    }
                    try {
                        Throwable th = this.error;
                        if (th != null) {
                            subscriber.onError(th);
                        } else {
                            subscriber.onCompleted();
                        }
                    } finally {
                        this.worker.unsubscribe();
                    }
                    return false;
                } else {
                    // Without delayError, an error clears the queue and is delivered at once,
                    // dropping items not yet emitted; completion still waits for an empty queue.
                    Throwable th2 = this.error;
                    if (th2 != null) {
                        queue.clear();
                        try {
                            subscriber.onError(th2);
                            return true;
                        } finally {
                            this.worker.unsubscribe();
                        }
                    } else if (!empty) {
                        return false;
                    } else {
                        try {
                            subscriber.onCompleted();
                            return true;
                        } finally {
                            this.worker.unsubscribe();
                        }
                    }
                }
            }
        }

        public void scheduleDrain() {
            // Only the change from 0 to 1 schedules the drain; later calls just raise wip, so the
            // running drain loops again.
            if (this.wip.getAndIncrement() == 0) {
                this.worker.a(this);
            }
        }

        @Override
        public void onCompleted() {
            if (!this.b.d && !this.done) {
                this.done = true;
                scheduleDrain();
            }
        }

        @Override
        public void onError(Throwable th) {
            if (!this.b.d && !this.done) {
                this.error = th;
                this.done = true;
                scheduleDrain();
                return;
            }
            // Signals that arrive after termination, or once b.d is set, go to s66.c instead of
            // the child.
            s66.c(th);
        }

        @Override
        public void onNext(T value) {
            if (!this.b.d && !this.done) {
                Queue<Object> queue = this.queue;
                // A null item is replaced by NotificationLite.b because a null from poll marks an
                // empty queue; the drain passes each polled item through NotificationLite.b before
                // onNext.
                if (value == null) {
                    value = (T) NotificationLite.b;
                }
                // A refused offer becomes a MissingBackpressureException through onError, which
                // sets done.
                if (!queue.offer(value)) {
                    onError(new MissingBackpressureException());
                } else {
                    scheduleDrain();
                }
            }
        }
    }
}
