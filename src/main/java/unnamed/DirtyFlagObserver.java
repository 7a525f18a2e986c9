/*
 * Raises the shared NotificationState.dirty flag on every content change; with a null Handler,
 * onChange runs on the thread that dispatches it.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public final class DirtyFlagObserver extends ContentObserver {
    public DirtyFlagObserver() {
        super((Handler) null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        NotificationState.dirty.set(true);
    }
}
