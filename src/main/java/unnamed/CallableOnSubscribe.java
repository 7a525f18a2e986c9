/*
 * Turns a Callable into an Observable source. On each subscription it runs the callable once and
 * hands the result to a SingleDelayedProducer, which emits it to the subscriber once it is
 * requested. If the callable throws, the error goes to onError instead.
 */
package unnamed;

import java.util.concurrent.Callable;

import rx.internal.producers.SingleDelayedProducer;

public final class CallableOnSubscribe<T> implements Observable.OnSubscribe {
    public final Callable<? extends T> callable;

    public CallableOnSubscribe(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        SingleDelayedProducer singleDelayedProducer = new SingleDelayedProducer(subscriber);
        // The producer is attached before the callable runs, so the result can be stored even if
        // the subscriber has not requested anything yet.
        subscriber.setProducer(singleDelayedProducer);
        try {
            singleDelayedProducer.setValue(this.callable.call());
        } catch (Throwable th) {
            ErrorHandler2.throwIfFatal(th);
            subscriber.onError(th);
        }
    }
}
