package unnamed;

import rx.internal.subscriptions.SequentialSubscription;

public final class SubscriptionHolder implements Subscription2 {

    /**
     * Both methods delegate to this one SequentialSubscription. Once it is unsubscribed, it stays
     * unsubscribed.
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
