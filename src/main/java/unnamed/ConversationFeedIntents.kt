package unnamed

import android.content.Context
import android.content.Intent
import com.torrovo.circuit.ncm.feed.view.ConversationFeedActivity
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.UserPresenceState

/**
 * The intent that opens a conversation's feed (ConversationFeedActivity) with [action]
 * (ActionNames.SHOW_CONVERSATION_ACTION, the guest or the share-data action). The feed reads the
 * conversation, its title, type and peer from the extras; [scrollToUnread] opens it at the first
 * unread item, [itemId] (when not empty) at that item.
 */
fun createConversationFeedIntent(
    context: Context,
    action: String,
    conversationId: String,
    title: String?,
    type: Conversation.ConversationType?,
    peerUserId: String?,
    presenceState: UserPresenceState?,
    scrollToUnread: Boolean,
    isSupportConversation: Boolean,
    hideKeyboard: Boolean,
    searchTeams: Boolean,
    itemId: String?,
    fromNotification: Boolean
): Intent = Intent(context, ConversationFeedActivity::class.java)
    .setAction(action)
    .putExtra(IntentExtras.conversationId, conversationId)
    .putExtra(IntentExtras.conversationTitle, title)
    .putExtra(IntentExtras.conversationType, type)
    .putExtra(IntentExtras.conversationPeerUserId, peerUserId)
    .putExtra(IntentExtras.conversationPresenceState, presenceState)
    .putExtra(EXTRA_SCROLL_TO_UNREAD, scrollToUnread)
    .putExtra(EXTRA_SUPPORT_CONVERSATION, isSupportConversation)
    .putExtra(IntentExtras.hideKeyboard, hideKeyboard)
    .putExtra(EXTRA_SEARCH_TEAMS, searchTeams)
    .putExtra(IntentExtras.initialConversationItemId, itemId.orEmpty())
    .putExtra(IntentExtras.isFromNotification, fromNotification)

/** Opens the conversation's feed (see [createConversationFeedIntent]). */
fun Context.startConversationActivity(
    action: String,
    conversationId: String,
    title: String?,
    type: Conversation.ConversationType?,
    peerUserId: String?,
    presenceState: UserPresenceState?,
    scrollToUnread: Boolean,
    isSupportConversation: Boolean,
    hideKeyboard: Boolean,
    searchTeams: Boolean,
    itemId: String?
) = startActivity(
    createConversationFeedIntent(
        this, action, conversationId, title, type, peerUserId, presenceState, scrollToUnread,
        isSupportConversation, hideKeyboard, searchTeams, itemId, false
    )
)

const val EXTRA_SCROLL_TO_UNREAD = "com.torrovo.circuit.extra.SCROLL_TO_UNREAD"
const val EXTRA_SUPPORT_CONVERSATION = "com.torrovo.circuit.extra.SUPPORT_CONVERSATION"
const val EXTRA_SEARCH_TEAMS = "com.torrovo.circuit.extra.SEARCH_TEAMS"
