/*
 * Turns a source of Retrofit Response values into Result values for the subscriber: each response
 * is passed on as a Result holding it, and a source error becomes one Result holding the error,
 * followed by completion. Each subscription wraps the downstream subscriber in its own
 * ResultSubscriber.
 */
package unnamed;

import retrofit2.Response;
import java.util.Objects;

import rx.exceptions.CompositeException;
import rx.exceptions.OnCompletedFailedException;
import rx.exceptions.OnErrorFailedException;
import rx.exceptions.OnErrorNotImplementedException;

/**
 * Wraps a source of Response so that responses and errors both reach the subscriber as Result
 * values.
 */
public final class ResultOperator<T> implements Observable.OnSubscribe {

  public static class ResultSubscriber<R> extends Subscriber {
    public final Subscriber<? super Result<R>> downstream;

    public ResultSubscriber(Subscriber<? super Result<R>> downstream) {
      super(downstream, true);
      this.downstream = downstream;
    }

    @Override public void onCompleted() {
      downstream.onCompleted();
    }

    @Override public void onError(Throwable error) {
      try {
        Objects.requireNonNull(error, "error == null");
        // If delivering this Result throws, that throwable goes to the downstream onError and
        // completion is skipped.
        downstream.onNext(new Result<R>(null, error));
      } catch (Throwable t) {
        try {
          downstream.onError(t);
        } catch (OnCompletedFailedException | OnErrorFailedException | OnErrorNotImplementedException e) {
          Objects.requireNonNull(RxJavaPlugins.INSTANCE.getErrorHandler());
        } catch (Throwable inner) {
          Exceptions.throwIfFatal(inner);
          CompositeException composite = new CompositeException(t, inner);
          Objects.requireNonNull(RxJavaPlugins.INSTANCE.getErrorHandler());
        }
        return;
      }
      // Completion comes only after the error Result has been delivered.
      downstream.onCompleted();
    }

    @Override public void onNext(Object executed) {
      Response<R> response = (Response<R>) executed;
      // A null response is rejected with NullPointerException before anything is delivered.
      Objects.requireNonNull(response, "response == null");
      downstream.onNext(new Result<R>(response, null));
    }
  }

  public final Observable.OnSubscribe<Response<T>> source;

  public ResultOperator(Observable.OnSubscribe<Response<T>> source) {
      this.source = source;
  }

  @Override
  public void call(Object subscriber) {
    Subscriber<Result<T>> downstream = (Subscriber<Result<T>>)subscriber;
        source.call(new ResultSubscriber<>(downstream));
  }
}
