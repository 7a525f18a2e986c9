/*
 * Turns a Conversation into one of three selector items: direct conversations, support
 * conversations, and everything else. Each branch reads the top-level item and any stored draft
 * for the conversation. It derives the title, short description, timestamps and counts through
 * extension helpers, then stores the draft on the finished item. The avatar passed in is used
 * unless it is Avatar.NotDefined, in which case one is built from the conversation. The local user
 * id and the avatar text size are resolved once and shared by every call.
 */
package com.torrovo.circuit.ncm.selector.presentation.items.creators

import android.content.Context
import com.torrovo.circuit.Avatar
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationItem
import unnamed.AppResources
import unnamed.SelectorItemFactory
import unnamed.DirectMessageSelectorItem
import unnamed.DraftService
import unnamed.DraftServiceImpl
import unnamed.MessageSelectorItem
import unnamed.InteropSelectorItem
import unnamed.SelectorItem
import unnamed.SpanFactory
import unnamed.UserSession
import unnamed.containsParticipant
import unnamed.conversationTitle
import unnamed.createAvatar
import unnamed.getAttachmentTextIconRes
import unnamed.getTopLevelItemIconResId
import unnamed.isExpertConversation
import unnamed.isSendingFailed
import unnamed.lastCreationTime
import unnamed.lastModificationTime
import unnamed.shortDescription
import unnamed.unreadItemCount

class MessageItemFactory(
    private val context: Context,
    private val draftService: DraftService,
    private val userProfileRepository: UserSession,
    private val serverUrl: String,
    private val appResources: AppResources,
    private val spanFactory: SpanFactory
) : SelectorItemFactory {

    /**
     * Resolved lazily on the first createItem call that needs it. requireNotNull throws if the
     * session has no user id at that moment.
     */
    private val localUserId: String by lazy {
        requireNotNull(userProfileRepository.userId)
    }

    /**
     * Resources.getDimension returns the size in pixels as a float. It is read once, when the
     * factory is constructed, so it keeps the value of the configuration at that time.
     */
    private val avatarTextSize = context.resources.getDimension(R.dimen.avatar_small_text_size)

    override fun createItem(
        conversation: Conversation,
        avatar: Avatar
    ): SelectorItem {
        return when {
            // DIRECT is tested first, so a direct conversation that is also a support conversation
            // gets a DirectMessageSelectorItem. This is the only branch that fills peer status and
            // peer user id from peerUser; both stay null when there is no peer user.
            conversation.type == Conversation.ConversationType.DIRECT -> {
                val topItem = conversation.topLevelItem
                // The cast requires the injected DraftService to be a DraftServiceImpl. The same
                // draft is passed to the count helpers and also stored on the item.
                val draft = (draftService as DraftServiceImpl).getDraft(conversation.convId)
                DirectMessageSelectorItem(
                    conversationId = conversation.convId,
                    title = conversation.conversationTitle(appResources),
                    shortDescription = conversation.shortDescription(
                        context = context,
                        topLevelItem = topItem,
                        appResources = appResources,
                        spanFactory = spanFactory
                    ),
                    avatar = resolveAvatar(avatar, conversation),
                    creationTime = conversation.lastCreationTime(topItem),
                    modificationTime = conversation.lastModificationTime(),
                    totalUnreadMessages = conversation.unreadItemCount,
                    totalMentions = getMentionCount(topItem, draft),
                    totalMissedCalls = getUnreadCount(topItem, draft),
                    isSendingFailed = isSendingFailed(topItem?.sendingState),
                    conversationType = conversation.type,
                    favorited = conversation.favorited,
                    muted = conversation.muted,
                    peerStatus = conversation.peerUser?.userPresenceState,
                    peerUserId = conversation.peerUser?.userId,
                    containsParticipant = containsParticipant(conversation, localUserId)
                ).apply { if (draft != null) item = draft }
            }
            // Unlike the other branches, this item gets no containsParticipant flag and no expert
            // flag.
            conversation.isSupportConv -> {
                val topItem = conversation.topLevelItem
                val draft = (draftService as DraftServiceImpl).getDraft(conversation.convId)
                // The arguments are positional, so their order must match the constructor's
                // parameters. Several of them are Int or Boolean, and a swapped pair would still
                // compile.
                InteropSelectorItem(
                    conversation.convId,
                    conversation.conversationTitle(appResources),
                    conversation.shortDescription(
                        context = context,
                        topLevelItem = topItem,
                        appResources = appResources,
                        spanFactory = spanFactory
                    ),
                    resolveAvatar(avatar, conversation),
                    conversation.lastCreationTime(topItem),
                    conversation.muted,
                    conversation.lastModificationTime(),
                    conversation.unreadItemCount,
                    getUnreadCount(topItem, draft),
                    getMentionCount(topItem, draft),
                    isSendingFailed(topItem?.sendingState),
                    conversation.favorited,
                    conversation.type
                ).apply { if (draft != null) item = draft }
            }
            else -> {
                val topItem = conversation.topLevelItem
                val draft = (draftService as DraftServiceImpl).getDraft(conversation.convId)
                // Catches every conversation that is neither DIRECT nor a support conversation,
                // and carries isExpertConversation.
                MessageSelectorItem(
                    conversationId = conversation.convId,
                    title = conversation.conversationTitle(appResources),
                    avatar = resolveAvatar(avatar, conversation),
                    creationTime = conversation.lastCreationTime(topItem),
                    muted = conversation.muted,
                    favoritedContainer = conversation.favorited,
                    isExpertConversation = conversation.isExpertConversation,
                    shortDescription = conversation
                        .shortDescription(
                            context = context,
                            topLevelItem = topItem,
                            appResources = appResources,
                            spanFactory = spanFactory
                        ),
                    modificationTime = conversation.lastModificationTime(),
                    totalUnreadMessages = conversation.unreadItemCount,
                    totalMissedCalls = getUnreadCount(topItem, draft),
                    totalMentions = getMentionCount(topItem, draft),
                    isSendingFailed = isSendingFailed(topItem?.sendingState),
                    conversationType = conversation.type,
                    containsParticipant = containsParticipant(conversation, localUserId)
                ).apply { if (draft != null) item = draft }
            }
        }
    }

    /**
     * Only Avatar.NotDefined triggers building a small avatar from the conversation, using the
     * server URL and the cached text size. Any other avatar, including Avatar.Telephony, is
     * returned unchanged.
     */
    private fun resolveAvatar(avatar: Avatar, conversation: Conversation): Avatar {
        return if (avatar == Avatar.NotDefined) {
            conversation.createAvatar(
                avatarSize = AvatarSize.SMALL,
                serverUrl = serverUrl,
                avatarTextSize = avatarTextSize
            )
        } else {
            avatar
        }
    }

    private fun getMentionCount(
        topLevelItem: ConversationItem?,
        item: ConversationItem?
    ): Int {
        // When a draft exists it is used instead of the top-level item, but only if a top-level
        // item exists at all. With no top-level item the result is 0 even when there is a draft.
        return topLevelItem?.let { (item ?: it).getAttachmentTextIconRes() }
            ?: 0
    }

    private fun getUnreadCount(
        topLevelItem: ConversationItem?,
        item: ConversationItem?
    ): Int {
        // The fallback works as in getMentionCount: the draft wins over the top-level item, and a
        // missing top-level item yields 0.
        return topLevelItem?.let { (item ?: it).getTopLevelItemIconResId() }
            ?: 0
    }
}
