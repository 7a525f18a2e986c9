/*
 * Removes its request pair from the owner's pending requests once a result arrives, locking on the
 * owner, and returns the request unchanged.
 */
package unnamed;

import android.util.Pair;

public final class RemovePairCallback implements ResponseHandler {

    public final PendingRequests owner;
    public final Pair pair;

    public RemovePairCallback(PendingRequests pendingRequests, Pair pair) {
        this.owner = pendingRequests;
        this.pair = pair;
    }

    @Override
    public Object onResult(Request3 request) {
        PendingRequests requests = this.owner;
        Pair requestPair = this.pair;

        synchronized (requests) {
            requests.pendingRequests.remove(requestPair);
        }
        return request;
    }
}
