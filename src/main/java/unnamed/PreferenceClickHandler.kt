/*
 * Reports the preference click as consumed after passing the host's storageGranted flag to the
 * presenter's setPressedState.
 */
package unnamed

import androidx.preference.Preference

class PreferenceClickHandler constructor(val prefsHost: DumpLogsHelper,
                                         val presenter: LongPressVibrationListener) : Preference.OnPreferenceClickListener {

  override fun onPreferenceClick(preference: Preference): Boolean {
    presenter.setPressedState(prefsHost.storageGranted)
    return true
  }

}
