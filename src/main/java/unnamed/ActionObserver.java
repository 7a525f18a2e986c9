/*
 * Forwards each observer callback to one of three stored actions: onNext and onError pass their
 * argument on, and onCompleted calls its action with no argument. A null action fails only when
 * its callback fires.
 */
package unnamed;

public final class ActionObserver<T> implements nz5<T> {
  public final d06<? super T> onNextAction;
  public final d06<? super Throwable> onErrorAction;
  public final c06 onCompletedAction;

  public ActionObserver(d06<? super T> onNext, d06<? super Throwable> onError, c06 onCompleted) {
    this.onNextAction = onNext;
    this.onErrorAction = onError;
    this.onCompletedAction = onCompleted;
  }

  @Override
  public void onCompleted() {
    this.onCompletedAction.call();
  }

  @Override
  public void onError(Throwable throwable) {
    this.onErrorAction.call(throwable);
  }

  @Override
  public void onNext(T t) {
    this.onNextAction.call(t);
  }
}
