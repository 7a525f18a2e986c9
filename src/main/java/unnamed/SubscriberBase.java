/*
 * An abstract subscriber that receives items and errors. It hands its Subscription state to a held
 * p46, for both unsubscribing and the unsubscribed check.
 */
package unnamed;

import rx.Subscription;

public abstract class SubscriberBase<T> implements Subscription {
    public final p46 subscriptions = new p46();

    public abstract void onNext(T item);

    public abstract void onError(Throwable error);

    @Override
    public final boolean isUnsubscribed() {
        return this.subscriptions.d;
    }

    @Override
    public final void unsubscribe() {
        this.subscriptions.unsubscribe();
    }
}
