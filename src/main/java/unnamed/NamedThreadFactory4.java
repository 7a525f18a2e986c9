/*
 * Thread factory that wraps each task in a PriorityRunnable delegating to it, and names threads
 * with a prefix plus a shared counter.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class NamedThreadFactory4 implements ThreadFactory {
    public final String namePrefix;
    public final AtomicLong threadCount;

    public NamedThreadFactory4(String str, AtomicLong atomicLong) {
        this.namePrefix = str;
        this.threadCount = atomicLong;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        final Runnable runnable2 = runnable;
        PriorityRunnable r2 = new PriorityRunnable() {
            @Override
            public void execute() {
                runnable2.run();
            }
        };
        Thread defaultThreadFactory = Executors.defaultThreadFactory().newThread(r2);
        // getAndIncrement returns the old count, so with the counter at 0 and prefix "io-" threads
        // are io-0, io-1; sharing one AtomicLong keeps numbers unique across factories.
        defaultThreadFactory.setName(this.namePrefix + this.threadCount.getAndIncrement());
        return defaultThreadFactory;
    }
}
