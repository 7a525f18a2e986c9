/*
 * Runs when a task completes: it removes the request key from the client's shared collection c
 * while holding that collection's lock, then cancels the matching timeout without interrupting it
 * if it is already running.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class FutureCancelCallback implements kg1 {
    public final fn0 client;
    public final String requestKey;
    public final ScheduledFuture timeoutFuture;

    public FutureCancelCallback(fn0 client, String requestKey, ScheduledFuture timeoutFuture) {
        this.client = client;
        this.requestKey = requestKey;
        this.timeoutFuture = timeoutFuture;
    }

    @Override
    public final void a(og1 task) {
        fn0 client = this.client;
        String requestKey = this.requestKey;
        ScheduledFuture timeoutFuture = this.timeoutFuture;
        synchronized (client.c) {
            client.c.remove(requestKey);
        }
        timeoutFuture.cancel(false);
    }
}
