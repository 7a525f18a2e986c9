/*
 * Adapts a Runnable to a Callable: call runs the task, lets its exceptions propagate, and always
 * returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public class RunnableCallable<T> implements Callable<T> {
    public final Runnable task;

    public RunnableCallable(TaskRunner taskRunner, Runnable task) {
        this.task = task;
    }

    @Override
    public T call() throws Exception {
        this.task.run();
        return null;
    }
}
