package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether this device can dial in to a conference by phone: it needs telephony. */
public final class DialInAvailability {
    private final Context context;

    public DialInAvailability(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
