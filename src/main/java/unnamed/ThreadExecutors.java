package unnamed;

import java.util.concurrent.Executor;

/**
 * Shared {@link Executor}s.
 */
public final class ThreadExecutors {

  /** Posts tasks to the main thread. */
  public static final Executor mainThreadExecutor =
      new Executor() {
        @Override
        public void execute(Runnable r) {
          MainThread.getHandler().post(r);
        }
      };

  /** Runs tasks directly in the calling thread. */
  public static final Executor directExecutor =
      new Executor() {
        @Override
        public void execute(Runnable r) {
          r.run();
        }
      };
}
