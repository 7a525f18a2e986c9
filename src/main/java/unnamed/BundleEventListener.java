/*
 * Listener whose onEvent only asks whether the default logger accepts level 3.
 */
package unnamed;

import android.os.Bundle;

public class BundleEventListener implements BundleListener {
    @Override
    public void onEvent(String name, Bundle bundle)
    {
        Logger.DEFAULT.isLoggable(3);
    }
}
