package unnamed;

import androidx.lifecycle.Observer;

import com.torrovo.circuit.util.VisibilityStateData;

/**
 * The app's visibility decides, with the calls, whether the registration sleeps: hidden and
 * without a call, it sleeps.
 */
public final class RegistrationVisibilityListener implements Observer<VisibilityStateData.State> {
    public final RegistrationManager manager;

    public RegistrationVisibilityListener(RegistrationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onChanged(VisibilityStateData.State state) {
        boolean visible = state != null && state != VisibilityStateData.State.BACKGROUND;
        synchronized (manager) {
            manager.updateSleepState(visible, manager.activeCall, false);
        }
    }
}
