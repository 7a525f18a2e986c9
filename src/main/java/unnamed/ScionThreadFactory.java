/*
 * Keeps the other settings of Executors.defaultThreadFactory, such as non-daemon threads at normal
 * priority, and gives each thread the same name, so names do not tell threads apart.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

// ThreadFactory that names its threads "ScionFrontendApi"
public final class ScionThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = defaultThreadFactory.newThread(runnable);
        thread.setName("ScionFrontendApi");
        return thread;
    }
}
