/*
 * Operator that wraps each child subscriber in a ResumeOnErrorSubscriber holding resumeFunction.
 * It ties that subscriber to the child's subscriptions through an Action holder and gives the
 * child a Subscription as its producer.
 */
package unnamed;

public final class ErrorResumeNextOperator<T> implements Observable.Operator {
    public final Func1<? super Throwable, ? extends Observable<? extends T>> resumeFunction;

    public ErrorResumeNextOperator(Func1<? super Throwable, ? extends Observable<? extends T>> func1) {
        this.resumeFunction = func1;
    }

    @Override
    public Object call(Object obj) {
        Subscriber child = (Subscriber) obj;
        Subscription s = new Subscription();
        Action serial = new Action();
        ResumeOnErrorSubscriber rnSubscriber = new ResumeOnErrorSubscriber(this, child, s, serial);
        serial.set(rnSubscriber);
        child.subscriptions.add(serial);
        child.setProducer(s);
        return rnSubscriber;
    }
}
