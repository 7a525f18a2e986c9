/*
 * Wraps a SequentialSubscription and passes both unsubscribe and the unsubscribed check straight
 * through to it.
 */
package unnamed;

import rx.Subscription;
import rx.internal.subscriptions.SequentialSubscription;

public final class SubscriptionHolder implements Subscription {

    /**
     * Public so callers can reach the inner subscription and replace what it holds.
     */
    public final SequentialSubscription subscription = new SequentialSubscription();

    @Override
    public final boolean isUnsubscribed() {

        return this.subscription.isUnsubscribed();
    }

    @Override
    public final void unsubscribe() {

        this.subscription.unsubscribe();
    }
}
