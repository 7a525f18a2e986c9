/*
 * Shows either the legal info screen or the main settings screen, chosen by the "screen" intent
 * extra. As the SettingsFragment listener, it turns each click callback into the start of another
 * activity. Change password is started for a result with request code 1, and this class has no
 * result handling.
 */
package com.torrovo.circuit.activities

import android.content.Intent
import android.os.Bundle
import com.torrovo.circuit.R
import com.torrovo.circuit.fragments.LegalInfoFragment
import com.torrovo.circuit.ncm.settings.notification.NotificationSettingsActivity
import com.torrovo.circuit.ncm.settings.ringtone.RingtoneSettingsActivity
import com.torrovo.circuit.settings.SettingsFragment
import unnamed.BaseCircuitActivity
import unnamed.AppLogger
import unnamed.ConversationUtils

/**
 * Activity for settings.
 */
class SettingsActivity :
    BaseCircuitActivity(R.layout.activity_settings),
    SettingsFragment.SettingsListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate()")
        super.onCreate(savedInstanceState)
        val screen: Int
        // On recreation the restored fragment is kept, and the extra is not read again.
        if (savedInstanceState == null) {
            // A missing extra yields defaultScreen 0 and SettingsFragment; only 1 selects
            // LegalInfoFragment, so for example 2 also gives SettingsFragment.
            screen = intent.getIntExtra(KEY_INITIAL_SCREEN, defaultScreen)
            val settingsFragment =
                if (screen == KEY_SHOW_LEGAL_SCREEN) {
                    LegalInfoFragment()
                } else {
                    SettingsFragment()
                }
            ConversationUtils.replaceFragment(this, settingsFragment, R.id.fragment_container)
        }
    }

    override fun onCircuitLabClicked() {
        // Always passes false for the IS_ALPHA extra.
        startActivity(Intent(this, CircuitLabsActivity::class.java).putExtra(KEY_IS_ALPHA_FEATURE, false))
    }

    override fun onChangePasswordClicked() {
        startActivityForResult(Intent(this, ChangePasswordActivity::class.java), 1)
    }

    override fun onNotificationSettingsClicked() {
        startActivity(Intent(this, NotificationSettingsActivity::class.java))
    }

    override fun onRingtoneSettingsClicked() {
        startActivity(Intent(this, RingtoneSettingsActivity::class.java))
    }

    override fun onVoicemailClicked() {
        startActivity(Intent(this, VoicemailSettingsActivity::class.java))
    }

    override fun onTelephonySettingsClicked() {
        startActivity(Intent(this, TelephonySettingsActivity::class.java))
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }

    private companion object {
        private const val TAG = "SettingsActivity"
        private const val KEY_INITIAL_SCREEN = "screen"
        /**
         * Compared with the "screen" extra; every other value falls back to the main settings
         * fragment.
         */
        private const val KEY_SHOW_LEGAL_SCREEN = 1
        private const val KEY_IS_ALPHA_FEATURE = "IS_ALPHA"
        private const val defaultScreen = 0
    }
}
