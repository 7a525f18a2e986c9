/*
 * Hosts the flagged-messages fragment in its container and acts as that fragment's listener,
 * turning its callbacks into navigation: a selected user opens that user's profile, and a chosen
 * message opens the conversation feed, after which this screen closes.
 */
package com.torrovo.circuit.ncm.flagged.view

import android.content.Intent
import android.os.Bundle

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.feed.view.ConversationFeedActivity

import unnamed.AppLogger
import unnamed.BaseCircuitActivity
import unnamed.ConversationFlaggedMessagesFragment
import unnamed.IntentExtras
import unnamed.replaceFragment
import unnamed.startUserProfile

/**
 * Activity to host the flagged messages fragment.
 */
class FlaggedMessagesActivity : BaseCircuitActivity(R.layout.ncm_activity_flagged_messages),
  ConversationFlaggedMessagesFragment.FlaggedFragmentListener {
  override fun onCreate(savedInstanceState: Bundle?) {
    AppLogger.info("FlaggedMessagesFragment", "onCreate")
    super.onCreate(savedInstanceState)

    setupToolbar()

    // Only on a fresh start, so after recreation the fragment that was restored is kept instead of
    // being swapped for a new one.
    if (savedInstanceState == null) {
      replaceFragment(
        ConversationFlaggedMessagesFragment(),
        R.id.flagged_messages_container,
        "FlaggedMessagesFragment"
      )
    }
  }

  override fun onDestroy() {
    AppLogger.info("FlaggedMessagesFragment", "onDestroy")
    super.onDestroy()
  }

  override fun onConversationSelected(userId: String) {
    startUserProfile(userId)
  }

  override fun showMessageInConversation(conversationId: String, conversationItemId: String) {
    val intent = Intent(this, ConversationFeedActivity::class.java)
    intent.putExtra(IntentExtras.conversationId, conversationId)
    intent.putExtra(IntentExtras.initialConversationItemId, conversationItemId)
    startActivity(intent)
    // Finishing removes this screen, so going back from the feed does not return here.
    finish()
  }
}
