/*
 * Keeps suppressed throwables in a SuppressionCache map. Each caught throwable's key is a
 * WeakThrowableKey registered with the cache's reference queue, and it maps to a list of the
 * throwables added for it. Keys already enqueued on that queue are removed on every call.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;

public final class WeakSuppressionStrategy extends SuppressionStrategy {
  public final SuppressionCache suppressionCache = new SuppressionCache();

  @Override
  public final void addSuppressed(Throwable caught, Throwable suppressed) {
    if (suppressed == caught) {
      throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
    }
    SuppressionCache cache = this.suppressionCache;
    ReferenceQueue<Throwable> queue = cache.referenceQueue;
    // Drop the entries of throwables that have already been collected
    while (true) {
      Reference reference = queue.poll();
      if (reference == null) {
        break;
      }
      cache.map.remove(reference);
      queue = cache.referenceQueue;
    }
    // The probe key is built with no queue, so only the key stored by putIfAbsent is registered
    // for clean-up.
    List<Throwable> suppressedList = cache.map.get(new WeakThrowableKey(caught, null));
    if (suppressedList == null) {
      suppressedList = new Vector<>(2);
      // If another caller stored a list first, putIfAbsent returns it and that list is used, so
      // both additions share one list.
      List<Throwable> existing = cache.map.putIfAbsent(new WeakThrowableKey(caught, cache.referenceQueue), suppressedList);
      if (existing != null) {
        suppressedList = existing;
      }
    }
    // Vector synchronizes add, so concurrent additions to one list are not lost.
    suppressedList.add(suppressed);
  }
}
