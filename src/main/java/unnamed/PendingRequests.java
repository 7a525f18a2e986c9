/*
 * Holds requests still in flight, keyed by a pair of strings, plus an executor supplied by the
 * caller; the map is annotated as guarded by this object's lock.
 */
package unnamed;

import android.util.Pair;

import java.util.Map;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public class PendingRequests {
    @GuardedBy("this")
    public final Map<Pair<String, String>, Request3<RequestResult>>
            pendingRequests =
            new ComponentCache<>();

    public final Executor executor;

    public PendingRequests(Executor executor) {
        this.executor = executor;
    }

}
