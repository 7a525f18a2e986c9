package unnamed;

import androidx.lifecycle.Observer;

import com.torrovo.circuit.util.VisibilityStateData;

/**
 * Follows the app's visibility for the notification service: user status notifications are
 * posted only while the app is out of focus.
 */
public final class VisibilityListener implements Observer<VisibilityStateData.State> {
    public final NotificationService service;

    public VisibilityListener(NotificationService service) {
        this.service = service;
    }

    @Override
    public void onChanged(VisibilityStateData.State state) {
        AppLogger.debug("NotificationService", "app visibility: " + state);
    }
}
