/*
 * Hosts the voicemail settings fragment and acts as its router, opening the greeting list activity
 * and showing the timeout dialog. Because the dialog's listener is a field, it is not restored
 * when the dialog is recreated, so the caller must pass a new one through
 * attachTimeoutDialogListener. That method finds the restored dialog by the same tag that
 * showTimeoutDialog used.
 */
package com.torrovo.circuit.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.settings.voicemail.base.view.VoicemailSettingsFragment
import unnamed.BaseCircuitActivity
import unnamed.AppLogger
import unnamed.ConversationUtils
import unnamed.VoicemailSettingsRouter
import unnamed.VoicemailTimeoutDialogFragment

/**
 * Activity for voicemail settings.
 */
class VoicemailSettingsActivity : BaseCircuitActivity(R.layout.activity_voicemail_settings), VoicemailSettingsRouter {
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        setupToolbar()
        if (savedInstanceState == null) {
            // Added only on first creation; after recreation the restored fragment is kept.
            ConversationUtils.replaceFragment(this, VoicemailSettingsFragment(), R.id.fragment_container)
        }
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up navigation finishes the activity directly instead of popping fragments.
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun openVoicemailGreetingsList() {
        AppLogger.info(TAG, "openVoicemailGreetingsList")
        startActivity(
            Intent(this, VoicemailSettingsGreetingListActivity::class.java),
        )
    }

    override fun showTimeoutDialog(
        requestedTimeout: Int,
        actionListener: VoicemailTimeoutDialogFragment.OnTimeoutSelectedListener,
    ) {
        val screenManager = supportFragmentManager
        // Showing a dialog after state is saved would fail when the transaction is committed, so
        // the request is dropped with no dialog and no error.
        if (!screenManager.isStateSaved) {
            val arguments =
                Bundle().apply {
                    // The dialog reads the current timeout from its arguments under
                    // "currentTimeout".
                    putInt(TIMEOUT_CURRENT, requestedTimeout)
                }
            val dialogFragment =
                VoicemailTimeoutDialogFragment().apply {
                    // The listener is a field, not an argument, so it is not saved with the
                    // dialog; attachTimeoutDialogListener reattaches it.
                    listener = actionListener
                    setArguments(arguments)
                }
            // The tag is the key attachTimeoutDialogListener uses to find this dialog after
            // recreation.
            dialogFragment.show(screenManager, VOICE_MAIL_DIALOG_TAG)
        }
    }

    /**
     * Does nothing when no dialog with the tag exists or it is not a
     * VoicemailTimeoutDialogFragment.
     */
    override fun attachTimeoutDialogListener(actionListener: VoicemailTimeoutDialogFragment.OnTimeoutSelectedListener) {
        val listener =
            supportFragmentManager.findFragmentByTag(VOICE_MAIL_DIALOG_TAG) as? VoicemailTimeoutDialogFragment
        listener?.listener = actionListener
    }

    private companion object {
        private const val TAG = "VoicemailSettingsActivity"
        private const val VOICE_MAIL_DIALOG_TAG = "VOICE_MAIL_DIALOG_TAG"
        private const val TIMEOUT_CURRENT = "currentTimeout"
    }
}
