/*
 * Shows dial-in details for a conversation by placing DialInDetailsFragment in its layout under a
 * toolbar with an up button. On first creation it copies the conversation id and moderator flag
 * from the launching intent into the fragment's arguments, and after recreation it leaves the
 * restored fragment as it is.
 */
package com.torrovo.circuit.ncm.conversation.details.presentation

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.details.DialInDetailsFragment

import unnamed.AppLogger
import unnamed.BaseCircuitActivity
import unnamed.IntentExtras
import unnamed.addFragment
import unnamed.getStringExtraOrEmpty

class DialInDetailsActivity : BaseCircuitActivity(R.layout.activity_dialin_details) {

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)

        // The cast fails at startup if the layout's toolbar view is missing or is not an androidx
        // Toolbar.
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        if(savedInstanceState == null) {
            val conversationId = this.intent.getStringExtraOrEmpty(IntentExtras.conversationId)
            // An intent without the flag is treated as coming from a non-moderator.
            val isModerator = this.intent.getBooleanExtra(IntentExtras.isModerator, false)
            val fragment = DialInDetailsFragment().apply {
                val bundle = Bundle().apply {
                    putString(IntentExtras.conversationId, conversationId)
                    putBoolean(IntentExtras.isModerator, isModerator)
                }
                arguments = bundle
            }
            addFragment(fragment, R.id.fragment_container)
        }
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }

    private companion object {
        private const val TAG = "DialInDetailsActivity"
    }
}
