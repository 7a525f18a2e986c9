/*
 * Hosts the greetings recorder fragment under a fixed tag and passes it the optional custom
 * greeting config Parcelable from the intent as an argument under the same key. Back presses are
 * routed to the fragment's refresh through Refreshable instead of the default back handling, so
 * the activity closes only if that handler does it.
 */
package com.torrovo.circuit.activities

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.settings.voicemail.recording.view.GreetingsRecorderFragment
import unnamed.BaseCircuitActivity
import unnamed.AppLogger
import unnamed.ConversationUtils
import unnamed.Refreshable

/**
 * Activity for displaying the Voicemail settings greeting fragment.
 */
class VoicemailSettingsGreetingActivity : BaseCircuitActivity(R.layout.activity_voicemail_setting_greeting) {
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        setupToolbar()
        if (savedInstanceState == null) {
            val fragment = GreetingsRecorderFragment()
            // Without the extra, the fragment is created with no arguments.
            if (intent.hasExtra(KEY_CUSTOM_GREETING_CONFIG)) {
                val customGreetingConfig: Parcelable? =
                    intent.getParcelableExtra(KEY_CUSTOM_GREETING_CONFIG)
                fragment.arguments =
                    bundleOf(
                        KEY_CUSTOM_GREETING_CONFIG to customGreetingConfig,
                    )
            }

            // The tag lets onBackPressed find this fragment again.
            ConversationUtils.showFragment(this, fragment, R.id.fragment_container, FRAGMENT_TAG)
        } else {
            AppLogger.debug(TAG, "onCreate: No saved instance state and so no customGreetingConfig")
        }
    }

    /**
     * Lets the greeting recorder fragment handle the back press.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? Refreshable)?.refresh()
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }

    private companion object {
        private const val TAG = "VoicemailSettingsGreetingActivity"
        private const val FRAGMENT_TAG = "GREETING_RECORDER_FRAGMENT"
        private const val KEY_CUSTOM_GREETING_CONFIG = "CUSTOM_GREETING_CONFIG"
    }
}
