/*
 * Shared, stateless runnable that quits the looper of the thread it runs on and logs that the
 * thread finished.
 */
package unnamed;

import android.os.Looper;

public final class LooperQuitRunnable implements Runnable {
    public static final LooperQuitRunnable instance = new LooperQuitRunnable();

    @Override
    public final void run() {
        // Must run on a thread that has a looper; Looper.myLooper returns null on any other
        // thread, and quit would then throw NullPointerException.
        Looper myLooper = Looper.myLooper();
        myLooper.quit();
        SdkLogger.info("LooperExecutor", "Looper thread finished.");
    }
}
