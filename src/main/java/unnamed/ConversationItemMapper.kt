/*
 * Turns a protobuf Conversation into a CallSelectorItem for the selector list. createItem reads
 * the conversation's top-level item and fills in an avatar when none was given. It then gathers
 * the title, last activity time, short description, call, type and flags through ConversationUtils
 * and the conversation itself, and builds the item from them. Temporary conversations whose call
 * is still ringing have their call state's ui text replaced before the item is returned.
 */
package unnamed

import android.content.Context
import com.torrovo.circuit.Avatar
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import com.torrovo.circuit.common.util.call.CallStateEnum
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationItem

class ConversationItemMapper(
    private val context: Context,
    private val serverUrl: String,
    private val appResources: AppResources,
    private val spanFactory: SpanFactory
) : SelectorItemFactory {
    /**
     * Text size for generated avatars, read from resources once at construction and reused for
     * every item.
     */
    private val avatarSize: Float = context.resources.getDimension(R.dimen.avatar_small_text_size)

    override fun createItem(conversation: Conversation, avatar: Avatar): SelectorItem {
        val conversationItem: ConversationItem = conversation.topLevelItem
        var resolvedAvatar = avatar

        // Avatar.NotDefined marks a missing avatar, and only then is a small avatar built from the
        // conversation and server URL; any other avatar is used unchanged.
        if (resolvedAvatar == Avatar.NotDefined) {
            resolvedAvatar = ConversationUtils.createAvatar(
                conversation,
                AvatarSize.SMALL,
                serverUrl,
                avatarSize
            )
        }

        val conversationId: String = conversation.convId
        val title: String = ConversationUtils.getConversationTitle(conversation, appResources)
        val lastActive: Long = ConversationUtils.getLastCreationTime(conversation, conversationItem)
        val shortDescription: CharSequence = ConversationUtils.getShortDescription(
            conversation,
            context,
            conversationItem,
            appResources,
            spanFactory
        )
        val call: Call = conversation.call
        val type: Conversation.ConversationType = conversation.type
        val telephony: Boolean = conversation.isTelephony
        val temporary: Boolean = conversation.isTemporary
        val muted: Boolean = conversation.muted
        val expertConversation: Boolean = ConversationUtils.isExpertConversation(conversation)

        // Argument order must match the CallSelectorItem constructor, where adjacent Booleans are
        // easy to swap unnoticed.
        val selectorItem = CallSelectorItem(
            conversationId,
            title,
            resolvedAvatar,
            lastActive,
            muted,
            expertConversation,
            shortDescription,
            call,
            type,
            telephony,
            temporary
        )

        // Both checks must hold, so a ringing call in a permanent conversation keeps its ui text.
        if (conversation.isTemporary && selectorItem.callState == CallStateEnum.Ringing) {
            selectorItem.call.state.ui = "res_InvitedToConference"
        }

        return selectorItem
    }
}
