/*
 * Shared state for suppressed exceptions: a reference queue of Throwables and a concurrent map
 * from ThrowableKey to suppressed lists.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class SuppressionCache {
    public final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();
    public final ConcurrentHashMap<ThrowableKey, List<Throwable>> suppressedExceptions = new ConcurrentHashMap<>(16, 0.75f, 10);
}
