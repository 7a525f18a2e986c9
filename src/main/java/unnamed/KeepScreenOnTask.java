/*
 * Runnable that sets or clears the keep-screen-on flag on the activity's window, depending on a
 * boolean fixed at construction.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

public final class KeepScreenOnTask implements Runnable {
    public final boolean enabled;
    public final Activity activity;

    @Override
    public final void run() {
        boolean enabledCopy = this.enabled;
        Activity activityCopy = this.activity;

        if(enabledCopy) {
            // Adding a flag that is already set, or clearing one that is absent, leaves the window
            // flags as they were.
            activityCopy.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activityCopy.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * The choice cannot change later; switching the other way needs a new task.
     */
    public KeepScreenOnTask(boolean enabled, Activity activity) {
        this.enabled = enabled;
        this.activity = activity;
    }
}
