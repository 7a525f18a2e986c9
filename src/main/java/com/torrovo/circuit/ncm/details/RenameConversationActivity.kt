/*
 * Hosts the rename fragment. On first creation it copies the conversation id and title from the
 * launching intent, with missing extras read as empty, into the fragment's arguments.
 */
package com.torrovo.circuit.ncm.details

import android.os.Bundle

import com.torrovo.circuit.R

import unnamed.AppLogger
import unnamed.BaseCircuitActivity
import unnamed.BundleBuilder
import unnamed.IntentExtras
import unnamed.addToActivity
import unnamed.getStringExtraOrEmpty

class RenameConversationActivity : BaseCircuitActivity(R.layout.activity_rename_conversation) {
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(LOG_TAG, "onCreate")
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would duplicate it.
        if (savedInstanceState == null) {
            val title = intent.getStringExtraOrEmpty(IntentExtras.conversationTitle)
            val conversationId = intent.getStringExtraOrEmpty(IntentExtras.conversationId)
            val fragment = RenameConversationFragment().apply {
                arguments = BundleBuilder.build(
                        IntentExtras.conversationId to conversationId,
                        IntentExtras.conversationTitle to title
                )
            }
            addToActivity(fragment, R.id.fragment_container)
        }
    }

    override fun onDestroy() {
        AppLogger.info(LOG_TAG, "onDestroy")
        super.onDestroy()
    }

    companion object {
        const val LOG_TAG = "RenameConversationActivity"
    }
}
