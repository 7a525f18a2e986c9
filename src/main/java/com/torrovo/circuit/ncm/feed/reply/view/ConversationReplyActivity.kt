/*
 * Hosts the reply screen. On a fresh start it reads the conversation id, thread id, title and
 * three flags from the launching intent, copies them into a ReplyOnMessageFragment's arguments,
 * and puts that fragment in fragment_container. On recreation it adds nothing, so the fragment
 * manager's restored fragment stays the only one.
 */
package com.torrovo.circuit.ncm.feed.reply.view

import android.os.Bundle
import androidx.core.os.bundleOf
import com.torrovo.circuit.R
import unnamed.BaseCircuitActivity
import unnamed.IntentExtras
import unnamed.AppLogger
import unnamed.ReplyOnMessageFragment
import unnamed.ConversationUtils

class ConversationReplyActivity : BaseCircuitActivity(R.layout.activity_ncm_reply_message) {

    private companion object {
        const val TAG = "ConversationReplyActivity"
    }

    /**
     * Back always closes the activity outright instead of going through the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(bundle)
        setupToolbar()
        // A non-null bundle means the fragment manager is restoring an existing fragment, and
        // adding another here would stack a duplicate.
        if (bundle == null) {
            intent.extras?.let { extras ->
                val conversationId = extras.getString(IntentExtras.conversationId, "")
                // Missing string extras become empty and missing flags false, so the fragment
                // always receives all six keys.
                val threadId = extras.getString(IntentExtras.conversationThreadId, "")
                val conversationTitle = extras.getString(IntentExtras.conversationTitle, "")
                val hideKeyboard = extras.getBoolean(IntentExtras.hideKeyboard, false)
                val isDiagnosticRequest = extras.getBoolean(IntentExtras.isDiagnosticRequest, false)
                val isSendDiagnostic = extras.getBoolean(IntentExtras.isSendDiagnostic, false)

                val fragment = ReplyOnMessageFragment().apply {
                    arguments = bundleOf(
                        IntentExtras.conversationId to conversationId,
                        IntentExtras.conversationThreadId to threadId,
                        IntentExtras.conversationTitle to conversationTitle,
                        IntentExtras.hideKeyboard to hideKeyboard,
                        IntentExtras.isDiagnosticRequest to isDiagnosticRequest,
                        IntentExtras.isSendDiagnostic to isSendDiagnostic,
                    )
                }
                ConversationUtils.replaceFragment(this, fragment, R.id.fragment_container, null)
            }
        }
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }
}
