package unnamed;

/**
 * Base class for runnables that run at background processing priority.
 */
public abstract class PriorityRunnable implements Runnable {

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        execute();
    }

    public abstract void execute();
}
