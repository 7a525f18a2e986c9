/*
 * Blocking future that receives a load's outcome through the listener callbacks and hands it to
 * threads waiting in get. Success, failure and cancel each set one flag under the instance monitor
 * and call notifyAll. awaitResult waits on that monitor and reports whichever outcome it finds.
 * getSize answers at once with the fixed width and height, and the other target callbacks do
 * nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.SingleRequest;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A {@link FutureTarget} that can be used to retrieve an asynchronously loaded resource.
 *
 * <p>See {@link #get()} and {@link #get(long, TimeUnit)}
 *
 * <p>If any one thread cancels the task, all waiting threads are canceled.
 *
 * @param <R> The type of resource that will be received.
 */
public class RequestFuture<R> implements FutureTarget<R>, RequestListener<R> {
    public static final FutureLock lock = new FutureLock();
    public final int width;
    public final int height;
    public Request request;
    public R result;
    public boolean resultReady;
    public boolean failed;
    public GlideException exception;
    public boolean cancelled;

    public RequestFuture(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Returns false once any outcome is set. The request is detached under the lock but cleared
     * after leaving it, so clear runs without holding this monitor.
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Request taskToInterrupt;
        synchronized (this) {
            if (isDone()) {
                return false;
            }

            cancelled = true;
            notifyAll();

            taskToInterrupt = null;
            if (mayInterruptIfRunning) {
                taskToInterrupt = request;
                request = null;
            }
        }

        if (taskToInterrupt != null) {
            taskToInterrupt.clear();
        }
        return true;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        // Done covers cancellation, success or failure, and both cancel and awaitResult rely on
        // it.
        return cancelled || resultReady || failed;
    }

    @Override
    public R get() throws InterruptedException, ExecutionException {
        try {
            // A null timeout makes awaitResult wait without limit. TimeoutException cannot come
            // from this path, so it is turned into an AssertionError.
            return awaitResult(null);
        } catch (TimeoutException e) {
            // Should never happen.
            throw new AssertionError(e);
        }
    }

    @Override
    public R get(long time, TimeUnit timeUnit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // The time is converted to milliseconds, so 2 seconds becomes 2000. A value of 0 or less
        // skips waiting.
        return awaitResult(timeUnit.toMillis(time));
    }

    @Override
    public synchronized Request getRequest() {
        return request;
    }

    @Override
    public synchronized void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public synchronized void onLoadFailed(Drawable errorDrawable) {
        // Do nothing.
    }

    @Override
    public synchronized boolean onLoadFailed(
            GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        // Returning false tells the request that the listener did not handle the failure, so the
        // target's own onLoadFailed is still called.
        failed = true;
        exception = e;
        notifyAll();
        return false;
    }

    @Override
    public synchronized boolean onResourceReady(
            R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        resultReady = true;
        result = resource;
        notifyAll();
        return false;
    }

    @Override
    public void getSize(SizeListener sizeListener) {
        ((SingleRequest) sizeListener).onSizeReady(width, height);
    }

    @Override
    public void removeCallback(SizeListener sizeListener) {
        // Do nothing.
    }

    public final synchronized R awaitResult(Long timeoutMillis)
            throws ExecutionException, InterruptedException, TimeoutException {
        // The thread check applies only while the future is not yet done, so a finished result can
        // be read on any thread.
        if (!isDone() && !MainThread.isOnBackgroundThread()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }

        // Before any wait, cancellation is checked first, then failure, then success.
        if (cancelled) {
            throw new CancellationException();
        }
        if (failed) {
            throw new ExecutionException(exception);
        }
        if (resultReady) {
            return result;
        }

        if (timeoutMillis == null) {
            // With no timeout, waits with no time limit until the future is done.
            while (!isDone()) {
                wait(0L);
            }
        } else if (timeoutMillis > 0) {
            long now = System.currentTimeMillis();
            long deadline = timeoutMillis + now;
            while (!isDone() && now < deadline) {
                wait(deadline - now);
                now = System.currentTimeMillis();
            }
        }

        // After waiting, the order is interrupt, then failure, then cancellation, then timeout.
        // Thread.interrupted also clears the interrupt flag.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        } else if (failed) {
            throw new ExecutionException(exception);
        } else if (cancelled) {
            throw new CancellationException();
        } else if (!resultReady) {
            throw new TimeoutException();
        }

        return result;
    }

    @Override
    public synchronized void onResourceReady(R resource, Transition<? super R> transition) {
        // No-op
    }

    public static class FutureLock {
    }
}
