/*
 * Blocks the caller until a Request3 completes, then returns its result or throws according to its
 * final state. A listener run on a dedicated executor releases a latch, so the completion signal
 * never depends on the possibly blocked calling thread. A wait on the main looper's thread is
 * capped at 4 seconds; other threads wait without limit.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaskAwaiter {
    public static final ExecutorService AWAIT_EXECUTOR = ConversationUtils.createNamedExecutor("awaitEvenIfOnMainThread task continuation executor");

    public static <T> T await(Request3<T> request) throws InterruptedException, TimeoutException {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        request.addOnCompleteListener(AWAIT_EXECUTOR, new CountDownListener(countDownLatch));
        if (Looper.getMainLooper() == Looper.myLooper()) {
            countDownLatch.await(4, TimeUnit.SECONDS);
        } else {
            countDownLatch.await();
        }
        if (request.isSuccessful()) {
            return request.getResult();
        }
        if (request.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        } else if (request.isFaulted()) {
            throw new IllegalStateException(request.getException());
        } else {
            // Reached when none of the three states hold, as when the capped main-thread wait runs
            // out first.
            throw new TimeoutException();
        }
    }
}
