/*
 * Reports whether any activity can handle an intent, using the application's package manager.
 */
package unnamed;

import android.content.Intent;

import com.torrovo.circuit.activities.CircuitApplication;

public final class IntentUtils {

    public static boolean canResolveIntent(Intent intent) {
        return !CircuitApplication.instance.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
