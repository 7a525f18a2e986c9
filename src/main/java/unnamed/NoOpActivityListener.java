package unnamed;

import android.app.Activity;

/**
 * An {@link ActivityListener} implementation that does not do anything.
 */
public final class NoOpActivityListener implements ActivityListener {

    @Override
    public void onActivityReady(Activity activity) {
        // nop
    }
}
