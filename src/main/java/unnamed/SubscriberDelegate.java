/*
 * Subscriber that passes each onNext and onError straight to the subscriber given at construction.
 */
package unnamed;

public class SubscriberDelegate extends SubscriberBase {
    public final SubscriberBase delegate;
    public SubscriberDelegate(SubscriberSource source, SubscriberBase subscriber) {
        super();
        delegate = subscriber;
    }

    @Override
    public void onNext(Object o) {
        this.delegate.onNext(o);
    }

    @Override
    public void onError(Throwable e) {
        this.delegate.onError(e);
    }
}
