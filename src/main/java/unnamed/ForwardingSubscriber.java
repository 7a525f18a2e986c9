/*
 * Passes every completion, error and next value on to the wz5 given as the constructor's second
 * argument, while the first argument goes to wz5's constructor together with true.
 */
package unnamed;

public final class ForwardingSubscriber extends wz5 {

    public final wz5 delegate;

    public ForwardingSubscriber(wz5 delegate, wz5 start) {
        super(delegate, true);
        this.delegate = start;
    }

    @Override
    public void onCompleted() {
        delegate.onCompleted();
    }

    @Override
    public void onError(Throwable t) {
        delegate.onError(t);
    }

    @Override
    public void onNext(Object t) {
        delegate.onNext(t) ;
    }
}
