/*
 * Each subscription wraps the downstream subscriber in a fresh BodySubscriber and subscribes the
 * upstream with it, so the failed flag is per subscription. BodySubscriber unwraps successful
 * responses and turns the first unsuccessful one into the downstream's terminal error. Any later
 * terminal event from upstream is then not passed on.
 */
package unnamed;

import retrofit2.Response;
import java.util.Objects;

import retrofit2.adapter.rxjava.HttpException;

import rx.exceptions.CompositeException;
import rx.exceptions.OnCompletedFailedException;
import rx.exceptions.OnErrorFailedException;
import rx.exceptions.OnErrorNotImplementedException;

/**
 * Turns a stream of Response into a stream of response bodies. A failed response ends the stream
 * with an HttpException.
 */
public final class ResultOnSubscribe<T> implements Observable.OnSubscribe<T> {
    /**
     * Emits whole Response objects; this class never sees the HTTP call itself.
     */
    public final Observable.OnSubscribe<Response<T>> upstream;

    public ResultOnSubscribe(Observable.OnSubscribe<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        // Subscribe to the upstream.
        upstream.call(new BodySubscriber<>(subscriber));
    }

    public static class BodySubscriber<R> extends Subscriber<Response<R>> {
        public final Subscriber<? super R> downstream;
        /**
         * Set only in onNext, once an unsuccessful response has been delivered downstream as
         * onError, the downstream's terminal event.
         */
        public boolean failed;

        public BodySubscriber(Subscriber<? super R> downstream) {
            // Passing true shares the downstream's subscription list, so unsubscribing downstream
            // also unsubscribes from upstream.
            super(downstream, true);
            this.downstream = downstream;
        }

        @Override
        public void onCompleted() {
            // After a failure the downstream has already ended with onError; forwarding this
            // onCompleted would give it a second terminal event.
            if (!failed) {
                downstream.onCompleted();
            }
        }

        @Override
        public void onError(Throwable t) {
            if (!failed) {
                downstream.onError(t);
            } else {
                // This should never happen! onNext handles and forwards errors automatically.
                AssertionError assertionError = new AssertionError(
                        "This should never happen! Report as a Retrofit bug with the full stacktrace.");
                assertionError.initCause(t);
                Objects.requireNonNull(RxJavaHooks.instance.getErrorHandler());
            }
        }

        @Override
        public void onNext(Response<R> httpResponse) {
            // isSuccessful means a status code from 200 to 299. Example: a 404 response becomes an
            // HttpException instead of a body.
            if (httpResponse.isSuccessful()) {
                downstream.onNext(httpResponse.body);
            } else {
                // Set before onError is called, so an upstream onCompleted arriving afterwards is
                // dropped.
                failed = true;
                Throwable t = new HttpException(httpResponse);
                try {
                    downstream.onError(t);
                } catch (OnCompletedFailedException | OnErrorFailedException |
                        OnErrorNotImplementedException inner) {
                    // Errors thrown by the downstream onError callback are swallowed.
                    Objects.requireNonNull(RxJavaHooks.instance.getErrorHandler());
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    CompositeException composite = new CompositeException(t, inner);
                    Objects.requireNonNull(RxJavaHooks.instance.getErrorHandler());
                }
            }
        }
    }
}
