/*
 * Abstracts posting work to the UI thread or a background thread, and checking for the main
 * thread.
 */
package unnamed;

public abstract class ThreadExecutor {
  public abstract void runOnUiThread(Runnable r);

  public abstract boolean isMainThread();

  public abstract void runInBackground(Runnable r);
}
