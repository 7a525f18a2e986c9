/*
 * Sweeps the registered scheduled executors. Running ones purge cancelled tasks from their queues,
 * and shut-down ones are dropped from the registry.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ExecutorPurgeTask implements Runnable {
    @Override
    public void run() {
        try {
            Iterator<ScheduledThreadPoolExecutor> iterator = ExecutorRegistry.executors.keySet().iterator();
            while (iterator.hasNext()) {
                ScheduledThreadPoolExecutor executor = iterator.next();
                if (!executor.isShutdown()) {
                    executor.purge();
                } else {
                    // Removal goes through the iterator so the ongoing traversal stays valid.
                    iterator.remove();
                }
            }
        } catch (Throwable t) {
            ErrorHandler2.handle(t);
            s66.c(t);
        }
    }
}
