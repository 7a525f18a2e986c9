/*
 * Hosts the voicemail greeting list fragment, added to the list container with a back stack entry
 * under a fixed tag. Back presses call the fragment's refresh through Refreshable and never call
 * super, so back neither pops nor finishes by itself.
 */
package com.torrovo.circuit.activities

import android.os.Bundle
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.settings.voicemail.recording.view.VoicemailGreetingListFragment
import unnamed.BaseCircuitActivity
import unnamed.AppLogger
import unnamed.ConversationUtils
import unnamed.Refreshable

/**
 * Activity for displaying the Voicemail settings greeting list fragment.
 */
class VoicemailSettingsGreetingListActivity : BaseCircuitActivity(R.layout.activity_voicemail_setting_greeting_list) {
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        setupToolbar()
        // After recreation the restored fragment and back stack are kept rather than adding a
        // second list.
        if (savedInstanceState == null) {
            val greetingList = VoicemailGreetingListFragment()
            // The tag is the key onBackPressed uses to find the list fragment.
            ConversationUtils.replaceFragmentInBackStack(this, greetingList, R.id.fragment_list_container, FRAGMENT_TAG)
        }
    }

    /**
     * Lets the greeting list fragment handle the back press.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? Refreshable)?.refresh()
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }

    private companion object {
        private const val TAG = "VoicemailSettingsGreetingListActivity"
        private const val FRAGMENT_TAG = "GREETING_LIST_FRAGMENT"
    }
}
