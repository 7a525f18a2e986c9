/*
 * Reads the head entry of the pending-session queue without removing it and parses it into a
 * PendingSession.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public final class PendingRequestStore {

  public final Executor executor;
  public final SharedPreferences prefs;

  public PendingSessionQueue store;

  public static WeakReference<PendingRequestStore> instance;

  /**
   * store is not set by the constructor and must be assigned before this is called. Otherwise
   * store.queue throws.
   */
  public synchronized PendingSession getPendingSession() {
    PendingSessionQueue store = this.store;
    String peeked;
    synchronized (store.queue) {
      peeked = store.queue.peek();
    }
    PendingSession session = null;
    if (!TextUtils.isEmpty(peeked)) {
      // stored entries have the form "<first>!<second>"
      String[] parts = peeked.split("!", -1);
      if (parts.length == 2) {
        session = new PendingSession(parts[0], parts[1]);
      }
    }
    return session;
  }

  public PendingRequestStore(SharedPreferences prefs, Executor executor) {
    this.executor = executor;
    this.prefs = prefs;
  }
}
