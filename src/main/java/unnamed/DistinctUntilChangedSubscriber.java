/*
 * Forwards a value downstream only when its key, computed by operator.keySelector, is judged
 * different by operator.comparator from the key of the value just before it. Errors thrown by
 * either function go to ErrorHandler2.handle together with child and end that onNext call.
 * Completion and errors from upstream are passed straight to child.
 */
package unnamed;

public class DistinctUntilChangedSubscriber extends Subscriber {

    public final Subscriber child;
    public final DistinctUntilChangedOperator operator;
    public Object previousKey;
    public boolean hasValue;

    public DistinctUntilChangedSubscriber(DistinctUntilChangedOperator operator,
                                          Subscriber downstreamSubscriber,
                                          Subscriber downstreamProducer) {
        super(downstreamSubscriber, true);
        this.operator = operator;
        this.child = downstreamProducer;
    }

    @Override
    public void onCompleted() {
        this.child.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        this.child.onError(e);
    }

    @Override
    public void onNext(Object value) {
        Object key;
        try {
            key = operator.keySelector.call(value);
        } catch (Throwable err) {
            ErrorHandler2.handle(err, this.child, value);
            return;
        }
        Object last = this.previousKey;
        // The stored key is replaced before comparing, so each value is compared with the one just
        // before it, dropped or not: keys A, A, B emit the first A and B.
        this.previousKey = key;

        boolean isEqual = false;

        if (this.hasValue) {
            try {
                isEqual = (Boolean) operator.comparator.call(last, key);
            } catch (Throwable err) {
                ErrorHandler2.handle(err, this.child, key);
                return;
            }

            // An item whose key matches the previous one is dropped; ask upstream for a replacement.
            if (!isEqual) {
                this.child.onNext(value);
            } else {
                this.request(1L);
            }

        } else {
            // The first value has no earlier key, so it always passes and turns comparison on.
            this.hasValue = true;
            this.child.onNext(value);
        }
    }
}
