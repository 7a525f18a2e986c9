/*
 * Builds a selector list entry from a Conversation by collecting its title, a spanned short
 * description, an avatar, the last creation and modification times, icon resources and the
 * sending-failure state. These values are packed into a TemporaryConversationItem.
 */
package unnamed

import android.content.Context

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R

import net.mirivio.protobuf.conversation.Conversation

class ConversationViewDataMapper constructor(
    val context: Context,
    val appResources: AppResources,
    val serverUrl: String,
    val spanFactory: SpanFactory,
) : SelectorItemFactory {

    /**
     * Read once from resources when the mapper is built, then reused for every avatar it creates.
     */
    val avatarTextSize = context.resources.getDimension(R.dimen.avatar_small_text_size)

    override fun createItem(conversation: Conversation, avatar: Avatar): SelectorItem {
        val convId = conversation.convId
        val topLevelItem = conversation.topLevelItem
        val title = conversation.getConversationTitle(appResources)
        val spannedDescription = getShortDescription(conversation, context, topLevelItem, appResources, spanFactory)

        // An avatar supplied by the caller is used as given. Only Avatar.NotDefined makes the
        // mapper build one from the conversation, using serverUrl and the small text size.
        val convAvatar = if (avatar is Avatar.NotDefined) {
            conversation.createAvatar(AvatarSize.SMALL, serverUrl, avatarTextSize)
        } else {
            avatar
        }

        val lastTime = conversation.getLastCreationTime(topLevelItem)
        val conversationModificationTime = conversation.lastModificationTime
        // Without a top-level item, both this id and the attachment text resource fall back to 0.
        val topLevelResId = topLevelItem
            ?.getTopLevelItemIconResId()
            ?: 0

        val attachmentTextRes = topLevelItem
            ?.getAttachmentTextIconRes()
            ?: 0

        val isMsgSendingFailed =
            topLevelItem?.sendingState.isSendingFailed()

        val muted = conversation.muted
        val isExpertConversation = conversation.isExpertConversation
        val conversationType = conversation.type

        return TemporaryConversationItem(
            convId,
            title,
            convAvatar,
            lastTime,
            muted,
            isExpertConversation,
            spannedDescription,
            conversationModificationTime,
            topLevelResId,
            attachmentTextRes,
            isMsgSendingFailed,
            conversationType,
        )
    }
}
