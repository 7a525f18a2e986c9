/*
 * Moves a flush off the main thread: run reschedules itself on the dispatcher's executor when
 * called on the main thread, and otherwise zeroes the target's pending counter and flushes only if
 * it was nonzero.
 */
package unnamed;

public final class DeferredFlushTask implements Runnable {

  public final FlushTarget task;

  public final ThreadDispatcher dispatcher;

  @Override
  public final void run() {
    this.dispatcher.ensureInitialized();
    // Re-schedule on the dispatcher instead of running on the main thread.
    if (ThreadUtils.isMainThread()) {
      this.dispatcher.getExecutor().schedule(this);
      return;
    }
    boolean hadTasks = this.task.pending != 0;
    this.task.pending = 0L;
    if (hadTasks) {
      this.task.flush();
    }
  }

  public DeferredFlushTask(FlushTarget task, ThreadDispatcher threads) {
    this.task = task;
    this.dispatcher = threads;
  }
}
