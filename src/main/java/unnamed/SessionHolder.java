/*
 * Holds a BrowserService, its BrowserCallback and a ComponentName together as one immutable value
 * set at construction.
 */
package unnamed;

import android.content.ComponentName;

public final class SessionHolder {

    public final BrowserService session;
    public final BrowserCallback callback;
    public final ComponentName componentName;

    public SessionHolder(BrowserService session, BrowserCallback callback, ComponentName componentName) {
        this.session = session;
        this.callback = callback;
        this.componentName = componentName;
    }
}
