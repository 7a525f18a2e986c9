/*
 * Forwards values and completion from a source to child. On the first error it stops the source
 * and subscribes child, through an inner subscriber, to an Observable returned by
 * operator.resumeFunction. The done flag lets the source end the stream only once. A later error
 * goes to RxPlugins instead of child. emitted counts delivered values so the resumed stream's
 * demand can account for them.
 */
package unnamed;

/**
 * A Subscriber which, when given an onError event, subscribes to an Observable provided by a function.
 */
public class ResumeOnErrorSubscriber extends Subscriber {

    public final ErrorResumeNextOperator operator;

    public final Subscriber child;

    public final ProducerArbiter producer;

    public final SubscriptionArbiter arbiter;

    /**
     * If a terminal event has been received.
     */
    public boolean done;

    /**
     * Number of values emitted from the original source.
     */
    public long emitted;

    public ResumeOnErrorSubscriber(ErrorResumeNextOperator operator, Subscriber child,
                                   ProducerArbiter producer, SubscriptionArbiter arbiter) {
        this.operator = operator;
        this.child = child;
        this.producer = producer;
        this.arbiter = arbiter;
    }

    @Override
    public void setProducer(Producer s) {
        producer.setProducer(s);
    }

    @Override
    public void onCompleted() {
        if (done) {
            return;
        }
        done = true;
        child.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        // An error after a terminal event cannot reach child again, so it is reported globally.
        if (done) {
            ErrorUtils.throwIfFatal(e);
            RxPlugins.reportError(e);
            return;
        }
        done = true;

        try {
            // Stops the failed source before the resumed stream starts.
            subscriptions.unsubscribe();

            Subscriber next = new Subscriber() {

                @Override
                public void setProducer(Producer s) {
                    producer.setProducer(s);
                }

                @Override
                public void onCompleted() {
                    child.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    child.onError(e);
                }

                @Override
                public void onNext(Object t) {
                    child.onNext(t);
                }

            };

            arbiter.add(next);

            // Tells the producer arbiter how many values the failed source already delivered. For
            // example, after 3 of 10 requested values, 3 are reported as produced.
            long p = emitted;
            if (p != 0L) {
                producer.produced(p);
            }

            Observable resume = (Observable) operator.resumeFunction.call(e);

            resume.unsafeSubscribe(next);
        } catch (Throwable e2) {
            ErrorUtils.throwIfFatal(e2);
            child.onError(e2);
        }
    }

    @Override
    public void onNext(Object t) {
        if (done) {
            return;
        }
        emitted++;
        child.onNext(t);
    }

}
