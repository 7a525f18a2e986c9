package unnamed;

import rx.exceptions.OnErrorThrowable;
import rx.internal.operators.NotificationLite;

/**
 * Wraps an {@link Observer} so that {@code onNext()}, {@code onError()} and
 * {@code onCompleted()} are delivered one at a time. Events that arrive while
 * another one is being delivered are queued and replayed by the emitting
 * thread; nothing is forwarded after a terminal event.
 *
 * @param <T> the element type of the messages
 */
public class SerializingObserver<T> implements Observer<T> {

    /**
     * Guarded by this.
     */
    public boolean emitting;

    /**
     * Guarded by this.
     */
    public NotificationQueue queue;

    /**
     * Set once a terminal event has been received or delivery failed.
     */
    public volatile boolean terminated;

    /**
     * The actual observer to forward events to.
     */
    public final Observer<? super T> actual;

    /**
     * Constructor.
     *
     * @param s the observer to wrap
     */
    public SerializingObserver(Observer<? super T> s) {
        this.actual = s;
    }

    @Override
    public void onCompleted() {
        // Fast path without the lock. The check is repeated inside because another thread may
        // terminate in between.
        if (terminated) {
            return;
        }

        synchronized (this) {
            if (this.terminated) {
                return;
            }

            this.terminated = true;

            // Another thread is delivering, so the completion is queued behind the pending events
            // instead of calling actual concurrently.
            if (emitting) {
                NotificationQueue q = queue;
                if (q == null) {
                    q = queue = new NotificationQueue();
                }
                q.add(NotificationLite.a);
                return;
            }

            this.emitting = true;
        }

        // emitting is never cleared after a terminal event, and terminated stops all later calls,
        // so nothing reaches actual after this.
        this.actual.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        ErrorHandler2.handle(e);

        if (this.terminated) {
            return;
        }

        synchronized (this) {
            if (this.terminated) {
                return;
            }

            this.terminated = true;

            if (emitting) {
                NotificationQueue q = queue;
                if (q == null) {
                    q = queue = new NotificationQueue();
                }

                Object notification = NotificationLite.a;
                // Errors are queued inside a sentinel so the drain loop can tell them apart from
                // ordinary values.
                NotificationLite.OnErrorSentinel sentinel = new NotificationLite.OnErrorSentinel(e);

                q.add(sentinel);
                return;
            }

            this.emitting = true;
        }

        this.actual.onError(e);
    }

    @Override
    public void onNext(T t) {
        if (this.terminated) {
            return;
        }

        synchronized (this) {
            if (this.terminated) {
                return;
            }

            if (emitting) {
                NotificationQueue q = queue;
                if (q == null) {
                    q = queue = new NotificationQueue();
                }
                Object notification = NotificationLite.a;
                // Null values are queued as a sentinel so that null marks the end of the buffer.
                q.add(t == null ? NotificationLite.b : t);
                return;
            }

            this.emitting = true;
        }

        // If actual.onNext throws, the observer terminates with emitting still set, so nothing
        // more is delivered.
        try {
            this.actual.onNext(t);
        } catch (Throwable error) {
            this.terminated = true;
            ErrorHandler2.report(error, actual, t);
            return;
        }

        // Takes the whole queue under the lock and replays it outside. emitting is cleared only on
        // finding the queue empty while holding the lock, so events queued meanwhile are never
        // lost.
        while (true) {
            Object[] arr;
            synchronized (this) {
                NotificationQueue q = this.queue;
                if (q == null) {
                    emitting = false;
                    return;
                }

                this.queue = null;
                arr = q.items;
            }

            int i = 0;
            for (int n = arr.length; i < n; ++i) {
                Object o = arr[i];

                // The array has spare slots, and the first null marks the end of the filled part.
                if (o == null) {
                    break;
                }

                try {
                    if (NotificationLite.a(actual, o)) {
                        this.terminated = true;
                        return;
                    }
                } catch (Throwable error) {
                    this.terminated = true;
                    ErrorHandler2.handle(error);

                    Throwable toEmit = OnErrorThrowable.addValueAsLastCause(error, t);
                    actual.onError(toEmit);
                    return;
                }
            }
        }
    }

    /**
     * Array-backed, non-concurrent buffer of notifications waiting to be
     * delivered by the emitting thread.
     */
    public static final class NotificationQueue {
        public Object[] items;
        public int size;

        /**
         * Starts at 16 slots and grows by a quarter when full: 16, 20, 25, 31.
         */
        public void add(Object o) {
            Object[] a = this.items;
            int size = this.size;
            if (a == null) {
                a = new Object[16];
                this.items = a;
            } else if (size == a.length) {
                Object[] arr = new Object[size + (size >> 2)];
                System.arraycopy(a, 0, arr, 0, size);
                this.items = arr;
                a = arr;
            }
            a[size] = o;
            this.size = size + 1;
        }
    }
}
