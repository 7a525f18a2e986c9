/*
 * Rx callback for a DrawerMenuFragment that, given a conversation, either opens
 * ConversationFeedActivity with the diagnostic-request action and the send-diagnostic extra, or
 * shows the res_SupportConvRetrieveFail toast for a long duration when the conversation is not the
 * support conversation.
 */
package unnamed

import android.content.Intent
import android.widget.Toast

import com.torrovo.circuit.R
import com.torrovo.circuit.fragments.DrawerMenuFragment
import com.torrovo.circuit.ncm.feed.view.ConversationFeedActivity

import net.mirivio.protobuf.conversation.Conversation

import rx.functions.Action1
import unnamed.ActionNames.DIAGNOSTIC_REQUEST_ACTION
import unnamed.IntentExtras.conversationId
import unnamed.IntentExtras.conversationTitle
import unnamed.IntentExtras.conversationType
import unnamed.IntentExtras.isSendDiagnostic
import unnamed.IntentExtras.userId
import unnamed.IntentExtras.userPresenceState

internal class OpenSupportConversationAction
(private val fragment: DrawerMenuFragment) : Action1<Conversation> {

    override fun call(conversation: Conversation) {
        if (conversation.isSupportConv) {
            val appResources = fragment.appResources
            val i = Intent(fragment.requireContext(), ConversationFeedActivity::class.java)
            i.action = DIAGNOSTIC_REQUEST_ACTION
            i.putExtra(isSendDiagnostic, true)
            i.putExtra(conversationId, conversation.convId)
            i.putExtra(conversationTitle, conversation.conversationTitle(appResources))
            i.putExtra(conversationType, conversation.type)
            // The peer user id and presence extras are added only when the conversation has a peer
            // user; otherwise the intent has neither extra.
            conversation.peerUser?.let {
                i.putExtra(userId, it.userId)
                i.putExtra(userPresenceState, it.userPresenceState)
            }
            // With NEW_TASK and CLEAR_TOP, an existing ConversationFeedActivity in its task has
            // the activities above it closed instead of another copy being stacked on top.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            fragment.startActivity(i)
        } else {
            Toast.makeText(fragment.context, R.string.res_SupportConvRetrieveFail, Toast.LENGTH_LONG).show()
        }
    }
}
