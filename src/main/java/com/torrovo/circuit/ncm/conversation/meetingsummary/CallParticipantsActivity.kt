/*
 * Shows who took part in a call by hosting CallParticipantsFragment under a toolbar with an up
 * button. The call id, conversation id and conversation item id are copied from the launching
 * intent into the fragment's arguments. Instead of checking savedInstanceState, it looks the
 * fragment up by its tag, so a restored fragment is reused and a new one is added only when none
 * is found.
 */
package com.torrovo.circuit.ncm.conversation.meetingsummary

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.torrovo.circuit.R

import unnamed.AppLogger
import unnamed.BaseExtensionActivity
import unnamed.IntentExtras
import androidx.core.os.bundleOf
import unnamed.getStringExtraOrEmpty

class CallParticipantsActivity : BaseExtensionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)

        // The layout must be set before the toolbar lookup, because findViewById searches the
        // content view.
        setContentView(R.layout.activity_call_participants)

        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        with(supportFragmentManager) {
            // This lookup finds a fragment only because the add below attaches the same tag.
            val existingFragment = findFragmentByTag(CALL_PARTICIPANT_FRAGMENT)
            if (existingFragment == null) {
                val callId = intent.getStringExtraOrEmpty(IntentExtras.callId)
                val conversationId = intent.getStringExtraOrEmpty(IntentExtras.conversationId)
                val conversationItemId = intent.getStringExtraOrEmpty(IntentExtras.conversationItemId)
                val fragment = CallParticipantsFragment().apply {
                    arguments = bundleOf(
                            IntentExtras.callId to callId,
                            IntentExtras.conversationId to conversationId,
                            IntentExtras.conversationItemId to conversationItemId
                    )
                }

                with(supportFragmentManager.beginTransaction()) {
                    add(R.id.call_participant_fragment_holder, fragment, CALL_PARTICIPANT_FRAGMENT)
                    // commit schedules the add instead of running it at once, so the fragment is
                    // not yet attached when onCreate returns.
                    commit()
                }
            }
        }
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }

    private companion object {
        private const val TAG = "CallParticipantsActivity"
        /**
         * The fragment tag differs from the log TAG, and changing it here changes both the lookup
         * and the add.
         */
        private const val CALL_PARTICIPANT_FRAGMENT = "callParticipantsHolder"
    }
}
