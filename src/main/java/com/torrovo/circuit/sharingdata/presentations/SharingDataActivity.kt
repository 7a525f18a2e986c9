/*
 * Hosts the share screen. It shows a toolbar titled for sharing and keeps a SharingDataFragment,
 * which receives the incoming Intent as an argument, in a fixed container. As the
 * SharingDataRouter, it receives the chosen conversation and sharing data, opens that
 * conversation's feed with the data attached, and then finishes. The fragment reference is kept so
 * that a back press can tell the fragment to refresh first.
 */
package com.torrovo.circuit.sharingdata.presentations

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.os.bundleOf
import com.torrovo.circuit.R
import com.torrovo.circuit.sharingdata.domain.SharingData
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.UserPresenceState
import unnamed.ActionNames
import unnamed.ActivityUtil
import unnamed.AppLogger
import unnamed.BaseExtensionActivity
import unnamed.SharingDataRouter
import unnamed.IntentExtras

class SharingDataActivity : BaseExtensionActivity(), SharingDataRouter {
    private var sharingDataFragment: SharingDataFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onCreate")
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sharing_data)
        setupToolbar()

        AppLogger.info("ExtensionActivity", "showToolbar")
        supportActionBar?.show()

        getToolbar().setTitle(R.string.res_ShareToCircuit)

        // A fresh start adds a fragment. After recreation the fragment manager has already
        // restored the tagged fragment, so it is looked up again rather than added twice.
        if (supportFragmentManager.findFragmentByTag(SHARING_DATA_HOLDER_FRAGMENT_TAG) == null) {
            addSharingDataFragment(intent)
        } else {
          sharingDataFragment =
              supportFragmentManager.findFragmentByTag(SHARING_DATA_HOLDER_FRAGMENT_TAG) as? SharingDataFragment
              ?: throw ClassCastException(
                  "Expected value type ${SharingDataFragment::class.java.canonicalName}. " +
                      "Actual is " +
                      supportFragmentManager.findFragmentByTag(SHARING_DATA_HOLDER_FRAGMENT_TAG)
                          ?.javaClass?.canonicalName)
        }
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "onDestroy")
        super.onDestroy()
    }

    /**
     * The whole Intent, not just its extras, is stored under IntentExtras.sharingData. The
     * transaction commits asynchronously, but the field points at the new fragment straight away.
     */
    fun addSharingDataFragment(intent: Intent) {
        val sharingDataFragment = SharingDataFragment().apply {
            arguments = bundleOf(IntentExtras.sharingData to intent)
        }

        supportFragmentManager.beginTransaction()
            .add(
                R.id.sharing_data_fragment_holder, sharingDataFragment,
                SHARING_DATA_HOLDER_FRAGMENT_TAG
            )
            .commit()

        this.sharingDataFragment = sharingDataFragment
    }

    /**
     * A new share Intent that arrives while this activity exists gets its own fragment, added
     * under the same tag. The field then refers to that newest fragment.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        addSharingDataFragment(intent)
    }

    override fun onConversationUpdated(conversationId: String, conversationTitle: String,
                                       conversationType: Conversation.ConversationType, peerUserId: String,
                                       presenceState: UserPresenceState, sharingData: SharingData
    ) {
        val intent = ActivityUtil.getOpenFeedIntent(
            this, ActionNames.SHOW_CONVERSATION_AND_SHARE_DATA_ACTION, conversationId,
            conversationTitle, conversationType, peerUserId, presenceState,
            false, false, false, false, "", false
        )

        // The data is attached as a Serializable extra so the feed screen receives the same
        // sharing data. Calling finish afterwards removes the share screen, so going back does not
        // return to it.
        intent.putExtra(IntentExtras.sharingData, sharingData)

        startActivity(intent)
        finish()
    }

    /**
     * The fragment refreshes before the default back handling runs. The toolbar's home button also
     * routes through this method.
     */
    override fun onBackPressed() {
        sharingDataFragment?.refresh()
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "SharingDataActivity"

        private const val SHARING_DATA_HOLDER_FRAGMENT_TAG = "sharingDataHolder"
    }
}
