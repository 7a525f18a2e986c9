package unnamed;

public class DelayedAction implements Action0 {
	public final Action0 action;
	public final Scheduler.Worker worker;
	// time in milliseconds at which the action should run
	public final long deadline;

	/**
	 * deadline is compared with System.currentTimeMillis, so wall-clock changes move the wait.
	 */
	public DelayedAction(Action0 action, Scheduler.Worker worker, long deadline) {
		this.action = action;
		this.worker = worker;
		this.deadline = deadline;
	}

	@Override
    public void call() {
      if (worker.isUnsubscribed()) {
          return;
      }

      // wait until the deadline if necessary

      long delay = deadline - System.currentTimeMillis();

      if (delay > 0) {
          try {
              // Blocks the worker thread. A deadline 500 ms ahead sleeps about 500 ms; a past
              // deadline runs at once.
              Thread.sleep(delay);
          } catch (InterruptedException e) {
              // Restores the interrupt flag before ErrorUtils.propagate.
              Thread.currentThread().interrupt();
              ErrorUtils.propagate(e);
          }
      }

      // after waiting out the delay, check for unsubscription again.
      if (worker.isUnsubscribed()) {
          return;
      }

      action.call();
  }
}
