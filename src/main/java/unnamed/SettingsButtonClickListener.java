/*
 * One click handler class serves four buttons of the settings screen. The kind given to the
 * constructor picks the branch in onClick. The fragment is held as Object and cast to
 * SettingsFragment inside each branch, so a fragment of another type fails with ClassCastException
 * on its first click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.torrovo.circuit.R;
import com.torrovo.circuit.ncm.settings.ringtone.RingtoneSettingsActivity;
import com.torrovo.circuit.settings.SettingsFragment;

import java.util.Objects;

/**
 * kind selects the action. 0 opens ringtone settings, 1 asks to confirm clearing the cache, 2
 * forwards the lab click to the listener, and 3 forwards the notification-settings click to the
 * listener.
 */
public final class SettingsButtonClickListener implements View.OnClickListener {
	public final int kind;
	public final Object fragment;

	@Override
	public final void onClick(View view) {
		switch(this.kind) {
			case 0: {
				((SettingsFragment)this.fragment).startActivity(new Intent(((SettingsFragment)this.fragment).getActivity(), RingtoneSettingsActivity.class));
				return;
			}
			case 1: {
				SettingsFragment.Companion clearCacheCompanion = SettingsFragment.Companion;
				// Nothing is cleared here: the click only logs and shows a confirmation dialog
				// tagged CLEAR_CACHE_TAG, and this code attaches no listener to it.
				AppLogger.userAction("SettingsFragment", "Clear local cache");
				((SettingsFragment)this.fragment).showDialog(SettingsConfirmDialogFragment.newInstance(R.string.res_ClearLocalCacheConfirmation, R.string.res_Clear, R.string.res_Cancel), "CLEAR_CACHE_TAG");
				return;
			}
			case 2: {
				SettingsFragment settingsFragment = (SettingsFragment)this.fragment;
				SettingsFragment.Companion labCompanion = SettingsFragment.Companion;
				// A null fragment fails here, before the action is logged.
				Objects.requireNonNull(settingsFragment);
				AppLogger.userAction("SettingsFragment", "Circuit Lab");
				SettingsFragment.SettingsListener labListener = settingsFragment.getListener();
				// Without a listener the click is logged but has no other effect.
				if(labListener != null) {
					labListener.onCircuitLabClicked();
				}
				return;
			}
			case 3: {
				SettingsFragment.Companion notificationCompanion = SettingsFragment.Companion;
				AppLogger.userAction("SettingsFragment", "Notification settings");
				// There is no explicit null check, so a null fragment fails on this call after the
				// action was already logged.
				SettingsFragment.SettingsListener notificationListener = ((SettingsFragment)this.fragment).getListener();
				if(notificationListener != null) {
					notificationListener.onNotificationSettingsClicked();
				}
				return;
			}
			// A kind outside 0 to 3 lands here, and throw null raises a NullPointerException on
			// the click.
			default: {
				throw null;
			}
		}
	}

	public SettingsButtonClickListener(int kind, Object fragment) {
		super();
		this.kind = kind;
		this.fragment = fragment;
	}
}
