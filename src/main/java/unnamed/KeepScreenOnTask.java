package unnamed;

import android.app.Activity;

public final class KeepScreenOnTask implements Runnable {
    public final boolean enabled;
    public final Activity activity;

    @Override
    public final void run() {
        boolean enabledCopy = this.enabled;
        Activity activityCopy = this.activity;

        // The same flag value is added or cleared, so a task with enabled false undoes one with
        // enabled true.
        if(enabledCopy) {
            activityCopy.getWindow().addFlags(128);
        } else {
            activityCopy.getWindow().clearFlags(128);
        }
    }

    public KeepScreenOnTask(boolean enabled, Activity activity) {
        this.enabled = enabled;
        this.activity = activity;
    }
}
