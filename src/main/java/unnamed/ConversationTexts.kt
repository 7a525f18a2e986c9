package unnamed

import com.torrovo.circuit.R
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationItem

/**
 * The title a conversation shows: its topic; for a direct conversation, the peer's name; else the
 * participants' first names; else "Untitled conversation".
 */
fun getConversationTitle(conversation: Conversation, appResources: AppResources): String = when {
    !conversation.topic.isNullOrEmpty() -> conversation.topic
    conversation.type == Conversation.ConversationType.DIRECT && !conversation.peerUser?.displayName.isNullOrEmpty() ->
        conversation.peerUser.displayName
    !conversation.participantFirstNames.isNullOrEmpty() -> conversation.participantFirstNames
    else -> appResources.getString(R.string.res_UntitledConversation)
}

fun Conversation.conversationTitle(appResources: AppResources): String = getConversationTitle(this, appResources)

@JvmName("conversationTitleOf")
fun Conversation.getConversationTitle(appResources: AppResources): String = getConversationTitle(this, appResources)

/** When the conversation last had a new item: the given (newest) item's time, else the conversation's own. */
fun getLastCreationTime(conversation: Conversation, item: ConversationItem?): Long =
    item?.creationTime?.takeIf { it > 0 } ?: conversation.creationTime

fun Conversation.lastCreationTime(item: ConversationItem?): Long = getLastCreationTime(this, item)

/** When the conversation or one of its items last changed. */
fun getLastModificationTime(conversation: Conversation): Long =
    maxOf(conversation.lastItemModificationTime, conversation.modificationTime)

fun Conversation.lastModificationTime(): Long = getLastModificationTime(this)

/** How many items the user has not read yet. */
fun getUnreadItemCount(conversation: Conversation): Int = conversation.userData?.unreadItems ?: 0

val Conversation.unreadItemCount: Int
    @JvmName("unreadItemCountOf") get() = getUnreadItemCount(this)

/** Whether [userId] is among the conversation's participants. */
fun containsParticipant(conversation: Conversation, userId: String?): Boolean =
    userId != null && conversation.participants.orEmpty().any { it.userId == userId }

/** Whether an item's sending state, as the server names it, is FAILED. */
fun isSendingFailed(sendingState: String?): Boolean =
    ConversationUtils.parseSendingState(sendingState) == com.torrovo.circuit.common.util.FeedListItemUtil.SendingState.FAILED

/** The conversation's avatar (see ConversationUtils.createAvatar). */
fun Conversation.createAvatar(avatarSize: com.torrovo.circuit.AvatarSize, serverUrl: String, avatarTextSize: Float): com.torrovo.circuit.Avatar =
    ConversationUtils.createAvatar(this, avatarSize, serverUrl, avatarTextSize)

/** How many users the item's text mentions (a selector row's mention count). */
fun ConversationItem.getAttachmentTextIconRes(): Int = text?.mentionedUsers?.size ?: 0

/** 1 when the item is a missed call, else 0 (a selector row's missed call count). */
fun ConversationItem.getTopLevelItemIconResId(): Int = if (rtc?.missed != null) 1 else 0

/** Whether this sending state, as the server names it, is FAILED. */
@JvmName("isSendingStateFailed")
fun String?.isSendingFailed(): Boolean = isSendingFailed(this)

@JvmName("lastCreationTimeOf")
fun Conversation.getLastCreationTime(item: ConversationItem?): Long = getLastCreationTime(this, item)

@get:JvmName("lastModificationTimeOf")
val Conversation.lastModificationTime: Long
    get() = getLastModificationTime(this)
