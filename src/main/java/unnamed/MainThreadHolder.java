/*
 * Lazily creates, once per process, a holder whose Scheduler posts to the Android main looper; get
 * returns that shared scheduler.
 */
package unnamed;

import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class MainThreadHolder {
    public static final AtomicReference<MainThreadHolder> instance = new AtomicReference<>();
    public final Scheduler poster;

    public MainThreadHolder() {
        // Construction fails with a NullPointerException if DefaultValueProvider has no default.
        Objects.requireNonNull(DefaultValueProvider.INSTANCE.getDefault());
        this.poster = new HandlerScheduler(Looper.getMainLooper());
    }

    public static Scheduler get() {
        MainThreadHolder andSet;
        // Lazily create the shared instance; retry if another thread wins the race.
        while (true) {
            MainThreadHolder value = instance.get();
            if (value == null) {
                andSet = new MainThreadHolder();
                // If the swap fails, this new holder is discarded and the next pass returns the
                // winner's scheduler, so every caller gets the same instance.
                if (instance.compareAndSet(null, andSet)) {
                    break;
                }
            } else {
                return value.poster;
            }
        }
        return andSet.poster;
    }
}
