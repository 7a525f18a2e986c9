package unnamed;

import rx.exceptions.OnErrorThrowable;

/**
 * Applies a function of your choosing to every item emitted by an Observable, and emits the results
 * of these function applications.
 * 
 * @param <T>
 *            the type of items emitted by the source Observable
 * @param <R>
 *            the type of items emitted by the resulting Observable
 */
public final class OperatorMap<T, R> extends Object implements Observable.OnSubscribe {

    public final Observable<T> source;
    public final Func1<? super T, ? extends R> mapper;

    public OperatorMap(Observable<T> s, Func1<? super T, ? extends R> f){
        this.source = s;
        this.mapper = f;
    }

    @Override
    public void call(Object o) {
        Subscriber s = (Subscriber) o;
        MapSubscriber parent = new MapSubscriber(s, mapper);

        // Adding parent to the child's subscriptions means unsubscribing the child also stops the
        // upstream source.
        s.subscriptions.add(parent);
        source.unsafeSubscribe(parent);
    }

    public static final class MapSubscriber<T, R> extends Subscriber<T> {

        public final Subscriber<? super R> child;
        public final Func1<? super T, ? extends R> mapper;

        public boolean done;

        /**
         * Creates a subscriber that maps each item with {@code mapper} and passes the result
         * to {@code actual}.
         *
         * @param actual The subscriber receiving the mapped items
         * @param mapper The function performing the mapping
         */
        public MapSubscriber(Subscriber<? super R> actual, Func1<? super T, ? extends R> mapper) {
            this.child = actual;
            this.mapper = mapper;
        }

        @Override
        public void setProducer(Producer p) {

            /* Producer delegation */
            child.setProducer(p);

        }

        @Override
        public void onCompleted() {
            // done is set only by onError. This check suppresses completion after a mapper failure
            // has already terminated the child.
            if (done) {
                return;
            }

            /* Terminate child subscriber. */
            child.onCompleted();
        }

        @Override
        public void onError(Throwable e) {
            // An error after termination is reported to the plugins and never reaches the child.
            if (done) {
                RxPlugins.onError(e);
                return;
            }
            done = true;

            /* Terminate child subscriber. */
            child.onError(e);
        }

        @Override
        public void onNext(T t) {

            R result;

            try {
                result = mapper.call(t);
            } catch (Throwable ex) {
                ErrorHandler2.throwIfFatal(ex);
                // Upstream is unsubscribed before the error is signalled, so no further items
                // arrive. The failed item is attached as the last cause.
                subscriptions.unsubscribe();
                onError(OnErrorThrowable.addValueAsLastCause(ex, t));
                return;
            }

            /* Emit mapped value to child subscriber. */
            child.onNext(result);
        }
    }
}
