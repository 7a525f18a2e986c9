package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import rx.Subscription;

/**
 * Subscription that represents a group of Subscriptions that are unsubscribed together.
 * <p>
 * All methods are thread-safe.
 */

public final class CompositeSubscription implements Subscription {

    public Set<Subscription> subscriptions;
    public volatile boolean unsubscribed;

    /**
     * Every member is unsubscribed even if some throw. A null collection is a no-op.
     */
    public static void unsubscribeAll(Collection<Subscription> subscriptions) {
        if (subscriptions == null) {
            return;
        }

        List<Throwable> es = null;
        for (Subscription s : subscriptions) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                // The list is only allocated once a failure occurs. Collecting errors keeps one
                // failure from stopping the rest.
                if (es == null) {
                    es = new ArrayList<>();
                }
                es.add(e);
            }
        }
        ErrorHandler2.throwIfAny(es);
    }

    /**
     * Adds a new {@link Subscription} to this {@code CompositeSubscription} if the {@code CompositeSubscription} is not yet unsubscribed. If the {@code CompositeSubscription} <em>is</em> unsubscribed, {@code add} will immediately unsubscribe
     * the {@link Subscription} that is its parameter.
     *
     * @param s a {@link Subscription} to add
     */
    public void add(final Subscription s) {
        // A member that is already unsubscribed is dropped without being stored.
        if (s.isUnsubscribed()) {
            return;
        }
        // The volatile read skips the lock on the fast path. The check is repeated under the lock
        // because unsubscribe may run in between.
        if (!unsubscribed) {
            synchronized (this) {
                if (!unsubscribed) {
                    if (subscriptions == null) {
                        // The set is created lazily. Being a HashSet, adding the same member twice
                        // keeps one entry.
                        subscriptions = new HashSet<>(4);
                    }
                    subscriptions.add(s);
                    return;
                }
            }
        }
        // call after leaving the synchronized block so we're not holding a lock while executing this
        s.unsubscribe();
    }

    /**
     * Removes all subscriptions from this {@code CompositeSubscription} and unsubscribes them, leaving the {@code CompositeSubscription} empty and ready to receive new subscriptions.
     */
    public void clear() {
        if (unsubscribed) {
            return;
        }
        Set<Subscription> toUnsubscribe;
        synchronized (this) {
            // Nothing to do when never populated. The flag stays false here, so add still accepts
            // members after clear.
            if (unsubscribed || subscriptions == null) {
                return;
            }
            // finish the unsubscribe outside the lock
            toUnsubscribe = subscriptions;
            // Nulling the field hands the old set to this thread alone, so it can be walked
            // without the lock.
            subscriptions = null;
        }
        unsubscribeAll(toUnsubscribe);
    }

    /**
     * Removes a subscription from this {@code CompositeSubscription}, and unsubscribes the {@link Subscription} if it was part of it.
     *
     * @param s the subscription to remove
     */
    public void remove(final Subscription s) {
        if (unsubscribed) {
            return;
        }
        boolean unsubscribe;
        synchronized (this) {
            if (unsubscribed || subscriptions == null) {
                return;
            }
            // Only a subscription that was actually held gets unsubscribed. Unknown ones are left
            // running.
            unsubscribe = subscriptions.remove(s);
        }
        if (unsubscribe) {
            // if we removed successfully we then need to call unsubscribe on it (outside of the lock)
            s.unsubscribe();
        }
    }

    /**
     * Returns {@code true} if this {@code CompositeSubscription} has been unsubscribed, {@code false} otherwise.
     *
     * @return {@code true} if this {@code CompositeSubscription} has been unsubscribed
     */
    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    /**
     * Unsubscribes any subscriptions that have been added to this {@code CompositeSubscription}.
     *
     * After {@code unsubscribe} is called, this {@code CompositeSubscription} is empty and will not accept new {@link Subscription}s via the {@link #add} method.
     */
    @Override
    public void unsubscribe() {
        if (unsubscribed) {
            return;
        }
        Set<Subscription> toUnsubscribe;
        synchronized (this) {
            if (unsubscribed) {
                return;
            }
            // Setting the flag under the lock means no add can store a member after the set has
            // been taken.
            unsubscribed = true;
            toUnsubscribe = subscriptions;
            subscriptions = null;
        }
        // we will only get here once
        unsubscribeAll(toUnsubscribe);
    }
}
