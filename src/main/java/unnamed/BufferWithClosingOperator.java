/*
 * Operator that buffers upstream items into one list for each child subscriber. call links a
 * BufferSubscriber, which guards its list with its own lock, to a BufferClosingSubscriber that
 * listens on the closing observable, and ties both to the child's subscriptions. The done flag
 * lets only the first terminal event through; later items and events are dropped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// Collects items into one list that is emitted when the closing observable signals.
public final class BufferWithClosingOperator<T, TClosing> implements Observable.Mapper {

    public final class BufferSubscriber extends Subscriber<T> {

        public final Subscriber<? super List<T>> child;

        public List<T> chunk;

        public boolean done;

        public BufferSubscriber(Subscriber<? super List<T>> subscriber) {
            this.child = subscriber;
            // count is only the list's initial capacity, and the list grows past it.
            this.chunk = new ArrayList<>(BufferWithClosingOperator.this.count);
        }

        @Override
        public void onCompleted() {
            try {
                List<T> list;
                synchronized (this) {
                    if (this.done) {
                        return;
                    }
                    this.done = true;
                    // The chunk is detached under the lock and emitted outside it, so any later
                    // onNext sees done and drops its item. An empty buffer is still emitted, as an
                    // empty list.
                    list = this.chunk;
                    this.chunk = null;
                }
                this.child.onNext(list);
            } catch (Throwable th) {
                // If child.onNext fails, the failure is sent to child.onError, and the normal
                // completion below is skipped.
                ErrorHandler2.throwIfFatal(th);
                this.child.onError(th);
                return;
            }
            this.child.onCompleted();
            subscriptions.unsubscribe();
        }

        @Override
        public void onError(Throwable th) {
            synchronized (this) {
                if (this.done) {
                    return;
                }
                this.done = true;
                this.chunk = null;
            }
            this.child.onError(th);
            subscriptions.unsubscribe();
        }

        @Override
        public void onNext(T t) {
            synchronized (this) {
                if (this.done) {
                    return;
                }
                this.chunk.add(t);
            }
        }
    }

    public final Func0<? extends Observable<? extends TClosing>> closingFactory;
    public final int count;

    public BufferWithClosingOperator(Observable<? extends TClosing> observable, int i) {
        // The factory returns the same observable that was passed in on every call.
        this.closingFactory = new Func0() {
            @Override
            public Object call() {
                return observable;
            }
        };
        this.count = i;
    }

    @Override
    public Object call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        Observable closing;
        try {
            closing = this.closingFactory.call();
        } catch (Throwable th) {
            ErrorHandler2.throwIfFatal(th);
            subscriber.onError(th);
            // If the closing observable can't be obtained, the child gets the error, and a
            // subscriber wrapping the empty observer is returned in place of a buffer.
            Observer<Object> emptyObserver = Observers.EMPTY;
            return new ObserverSubscriber(emptyObserver);
        }
        BufferSubscriber bufferSubscriber = new BufferSubscriber(new SerializedSubscriber2<>(subscriber));
        BufferClosingSubscriber closingSubscriber = new BufferClosingSubscriber(this, bufferSubscriber);
        // Because both subscribers are added to the child's subscriptions, an unsubscribe from the
        // child reaches the closing subscriber and the buffer.
        subscriber.subscriptions.add(closingSubscriber);
        subscriber.subscriptions.add(bufferSubscriber);
        closing.unsafeSubscribe(closingSubscriber);
        return bufferSubscriber;
    }
}
