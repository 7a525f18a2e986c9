/*
 * Builds an executor that runs tasks one at a time on at most one thread. The thread comes from a
 * NamedThreadFactory labelled for firebase-iid. The queue is unbounded, and the idle thread ends
 * after 30 seconds.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorFactory {

    public static final int ZERO = 0;

    public static ExecutorService newExecutor() {

        return new ThreadPoolExecutor(

                ZERO,
                1,
                30L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue(),
                new NamedThreadFactory("firebase-iid-executor")

        );
    }
}
