/*
 * Runnable for one upload attempt: it cleans up the event store under the guard, then uploads at
 * once when a network is connected, or otherwise runs a DeferredUpload under the guard. A
 * SynchronizationException from the guard reschedules the same context with the attempt number
 * raised by one. The callback runs in every outcome through finally.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

public final class SendTask implements Runnable {
    public final Runnable callback;
    public final int attemptNumber;
    public final Uploader uploader;
    public final TransportContext transportContext;

    public SendTask(Uploader uploader, TransportContext transportContext, int attemptNumber, Runnable callback) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attemptNumber = attemptNumber;
        this.callback = callback;
    }

    @Override
    public void run() {
        Uploader uploader = this.uploader;
        TransportContext transportContext = this.transportContext;
        int attemptNumber = this.attemptNumber;
        Runnable callback = this.callback;
        try {
            uploader.guard.runCriticalSection(uploader.eventStore::cleanUp);
            // The "connectivity" string is the platform's Context.CONNECTIVITY_SERVICE name.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                uploader.guard.runCriticalSection(new DeferredUpload(uploader, transportContext, attemptNumber));
            } else {
                uploader.upload(transportContext, attemptNumber);
            }
        } catch (SynchronizationException e) {
            // Example: a failure on attempt 2 schedules attempt 3.
            uploader.workScheduler.schedule(transportContext, attemptNumber + 1);
        } finally {
            // Runs even when an unchecked exception escapes the upload.
            callback.run();
        }
    }
}
