package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * A named thread that runs the tasks handed to it one after another, in the order they came.
 * The WebRTC factory, peer connections and DTMF senders each keep one, so that all native calls on
 * them run on the same thread.
 */
public class WorkerThread extends HandlerThread {

    /** A value read on the worker thread. */
    public interface Task {
        Object get();
    }

    /** Creates a WebRTC object on the worker thread. */
    public interface PeerConnectionSupplier {
        Object create();
    }

    private Handler handler;

    public WorkerThread(String name) {
        super(name);
    }

    public void startWorker() {
        start();
    }

    public void stopWorker() {
        quitSafely();
    }

    private synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(getLooper());
        }
        return handler;
    }

    public void execute(Runnable task) {
        handler().post(task);
    }

    /**
     * Runs the task on the worker thread and waits for its result: at most timeoutMs, or without
     * limit when timeoutMs is negative. Called on the worker thread itself, it runs at once.
     */
    public <T> T executeAndWait(Callable<T> task, long timeoutMs) {
        try {
            if (Thread.currentThread() == this) {
                return task.call();
            }
            FutureTask<T> future = new FutureTask<>(task);
            execute(future);
            return timeoutMs < 0 ? future.get() : future.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
