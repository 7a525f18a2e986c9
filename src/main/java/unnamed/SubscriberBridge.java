/*
 * Forwards completion and errors to a wrapped Subscriber and adds each received subscription to
 * that subscriber's subscriptions.
 */
package unnamed;

public class SubscriberBridge implements CallCompletion {

    public final Subscriber downstream;

    public SubscriberBridge(Completable play, Subscriber subscriber) {
        downstream = subscriber;
    }

    @Override
    public void onCompleted() {
        downstream.onCompleted();
    }

    @Override
    public void onError(final Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onSubscribe(final Subscription subscription) {
        downstream.subscriptions.add(subscription);
    }
}
