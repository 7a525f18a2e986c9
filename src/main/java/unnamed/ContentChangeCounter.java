/*
 * Counts content change notifications: each onChange call, whatever selfChange is, adds one to the
 * shared atomic ContentChangeState.changeCount.
 */
package unnamed;

import android.database.ContentObserver;

public final class ContentChangeCounter extends ContentObserver {
    public ContentChangeCounter() {
        super(null);
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        ContentChangeState.changeCount.incrementAndGet();
    }
}
