/*
 * Forwards each event name and bundle to the wrapped gr1, always with "clx" as the first argument.
 */
package unnamed;

import android.os.Bundle;

public class AnalyticsEventLogger implements at1 {
    public final gr1 analytics;

    public AnalyticsEventLogger(gr1 analytics) {
        this.analytics = analytics;
    }

    public void a(String name, Bundle bundle) {
        this.analytics.a("clx", name, bundle);
    }
}
