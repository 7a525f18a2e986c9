/*
 * Adapts a single-value stream to child: the value is delivered through a SingleProducer, and
 * errors pass straight through.
 */
package unnamed;

import rx.internal.producers.SingleProducer;

public final class SingleToSubscriber<T> extends SubscriberBase<T> {

    /**
     * The downstream child subscriber.
     */
    public final Subscriber<? super T> child;

    public SingleToSubscriber(Subscriber<? super T> child) {
        this.child = child;
    }

    @Override
    public void onError(Throwable e) {
        child.onError(e);
    }

    @Override
    public void onNext(T value) {
        // Sets a producer instead of calling child.onNext, so the value is emitted only once child
        // requests it.
        child.setProducer(new SingleProducer<>(child, value));
    }
}
