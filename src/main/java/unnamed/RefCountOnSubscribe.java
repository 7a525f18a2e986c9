package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps track of Subscribers to the underlying ConnectableObservable and disconnects when they all
 * unsubscribe.
 *
 * @param <T> the source value type
 */
public final class RefCountOnSubscribe<T> implements Observable.OnSubscribe {

    /**
     * The ConnectableObservable responsible to serve the future Subscribers.
     */
    public final ConnectableObservable<? extends T> source;
    /**
     * The subscription of all individual subscribers. Guarded by lock.
     */
    public volatile CompositeSubscription subscription = new CompositeSubscription();
    /**
     * The number of Subscribers.
     */
    public final AtomicInteger subscriptionCount = new AtomicInteger(0);
    /**
     * The lock protecting the subscription.
     */
    public final ReentrantLock lock = new ReentrantLock();

    /**
     * The constructor, saves the source.
     *
     * @param source The source observable to forward Subscribers from.
     */
    public RefCountOnSubscribe(ConnectableObservable<? extends T> source) {
        this.source = source;
    }

    /**
     * The unsubscribe action tied to current is attached to the child before the source
     * subscription, so it is in place before any value arrives.
     */
    public void doSubscribe(final Subscriber<? super T> child, final CompositeSubscription current) {
        // handle unsubscribing from the base subscription
        child.subscriptions.add(new ActionSubscription(new UnsubscribeAction(this, current)));

        // ready to subscribe to source so do it
        source.unsafeSubscribe(new Subscriber<T>(child, true) {

            @Override
            public void onError(Throwable e) {
                cleanup();
                child.onError(e);
            }

            @Override
            public void onNext(T t) {
                child.onNext(t);
            }

            @Override
            public void onCompleted() {
                cleanup();
                child.onCompleted();
            }

            public void cleanup() {
                // on error or completion we need to unsubscribe the base subscription
                // and set the subscriptionCount to 0
                lock.lock();
                try {
                    // Reset only if the composite is still the one this subscriber joined. If a
                    // later connection has already replaced it, the stale cleanup is skipped.
                    if (subscription == current) {
                        // backdoor into the ConnectableObservable to cleanup and release resources
                        if (source instanceof Subscription) {
                            ((Subscription) source).unsubscribe();
                        }
                        subscription.unsubscribe();
                        subscription = new CompositeSubscription();
                        // Back to 0, so the next subscriber takes the connect branch again.
                        subscriptionCount.set(0);
                    }
                } finally {
                    lock.unlock();
                }
            }

        });
    }

    @Override
	public void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        // we need to synchronize (against unsubscribe) here so a previous unsubscribe completes
        // before we evaluate the if / else
        lock.lock();
        // Only the first subscriber connects the source, and later ones join the current
        // composite. The lock is taken before the count check.
        if (subscriptionCount.incrementAndGet() == 1) {
            AtomicBoolean writeLocked = new AtomicBoolean(true);
            // The flag is handed to ConnectAction. The lock is released here only while the flag
            // is still true, so it is not unlocked after the flag has been cleared.
            try {
                source.connect(new ConnectAction(this, subscriber, writeLocked));
            } finally {
                // release the lock here only while the flag still says it is held
                if (writeLocked.get()) {
                    lock.unlock();
                }
            }
        } else {
            try {
                // Runs under the lock, so the composite cannot be swapped by cleanup during the
                // join.
                doSubscribe(subscriber, subscription);
            } finally {
                lock.unlock();
            }
        }
    }

}
