/*
 * Shows the participant list of one conversation by hosting ConvParticipantsFragment, whose
 * arguments carry the conversation id taken from the launching intent.
 */
package com.torrovo.circuit.ncm.conversation.details.presentation

import android.os.Bundle

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.details.participants.view.ConvParticipantsFragment

import unnamed.AppLogger
import unnamed.BaseCircuitActivity
import unnamed.IntentExtras
import unnamed.addFragment
import androidx.core.os.bundleOf
import unnamed.getStringExtraOrEmpty

class ParticipantsActivity : BaseCircuitActivity(R.layout.activity_participants) {

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)

        // The fragment is added only on first creation, so a recreated activity keeps the restored
        // fragment instead of adding a duplicate.
        if(savedInstanceState == null) {
            val conversationId = this.intent.getStringExtraOrEmpty(IntentExtras.conversationId)
            val fragment = ConvParticipantsFragment().apply {
                arguments = bundleOf(
                    IntentExtras.conversationId to conversationId
                )
            }
            addFragment(fragment, R.id.fragment_container)
        }
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }

    private companion object {
        private const val TAG = "ParticipantsActivity"
    }
}
