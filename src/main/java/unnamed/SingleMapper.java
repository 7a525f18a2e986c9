/*
 * call casts its argument to wz5 and wraps it in a SingleDelayedProducer and an e36. It registers
 * the e36 via subscriber.b.a, passes the producer to c, and returns the e36. Holder creates the
 * shared instance on first access.
 */
package unnamed;

import rx.internal.producers.SingleDelayedProducer;

public final class SingleMapper<T> implements mz5.b {

    public static final class Holder {
        public static final SingleMapper<Object> INSTANCE = new SingleMapper<>();
    }

    @Override
    public Object call(Object object) {
        wz5 subscriber = (wz5) object;
        SingleDelayedProducer producer = new SingleDelayedProducer(subscriber);
        e36 child = new e36(this, producer, subscriber);
        subscriber.b.a(child);
        subscriber.c(producer);

        return child;
    }
}
