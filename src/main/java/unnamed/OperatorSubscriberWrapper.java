/*
 * On subscribe, wraps the incoming Subscriber in a SingleToSubscriber and adds that wrapper to the
 * subscriber's own subscriptions. Only then does it hand the wrapper to the stored
 * Observable2.OnSubscribe.
 */
package unnamed;

public final class OperatorSubscriberWrapper<T> implements Observable.OnSubscribe {

    public final Observable2.OnSubscribe<T> super_safeUnsubscriber;

    public OperatorSubscriberWrapper(Observable2.OnSubscribe<T> f) {
        this.super_safeUnsubscriber = f;
    }

    @Override
    public void call(Object co) {
        Subscriber subscriber = (Subscriber) co;
        SingleToSubscriber wrapper = new SingleToSubscriber<T>(subscriber);
        // Registered before the source is called, so the wrapper is already attached to the
        // subscriber when the source starts.
        subscriber.subscriptions.add(wrapper);
        this.super_safeUnsubscriber.call(wrapper);
    }
}
