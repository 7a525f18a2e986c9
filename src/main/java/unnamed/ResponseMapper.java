/*
 * Two-argument function that takes an observable and a subscriber and returns the subscriber. It
 * returns an ObservableWrapper in its place whenever the provider's scheduler is not
 * NoopScheduler.INSTANCE.
 */
package unnamed;

import java.util.Objects;

public final class ResponseMapper implements Func2 {
  @Override
  public Object call(Object first, Object second) {
    Observable source = (Observable) first;
    Observable.Subscriber subscriber = (Observable.Subscriber) second;
    Scheduler scheduler = SchedulerProvider.INSTANCE.getScheduler();
    // wrap the subscriber unless the default scheduler is active
    if (scheduler != NoopScheduler.INSTANCE) {
      OperatorSubscriberWrapper wrapper = new OperatorSubscriberWrapper<>(subscriber);
      Objects.requireNonNull(scheduler);
      subscriber = new ObservableWrapper<>(wrapper);
    }
    return subscriber;
  }
}
