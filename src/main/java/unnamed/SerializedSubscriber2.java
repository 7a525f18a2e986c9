/*
 * Subscriber whose onNext, onError and onCompleted go through a SerializedSubscriber wrapping the
 * given subscriber, so signals reach it one at a time.
 */
package unnamed;

public class SerializedSubscriber2<T> extends Subscriber<T> {
    public final Observer<T> delegate;

    public SerializedSubscriber2(Subscriber<? super T> subscriber) {
        super(subscriber, true);
        delegate = new SerializedSubscriber<>(subscriber);
    }

    @Override
    public void onCompleted() {
        delegate.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        delegate.onError(e);
    }

    @Override
    public void onNext(T t) {
        delegate.onNext(t);
    }
}
