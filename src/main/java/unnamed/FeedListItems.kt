package unnamed

import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.user.User

/**
 * The feed row for [item], by its type: a text message becomes a [ListItem], a system message a
 * [SystemConversationListItem], a call a [ConversationFeedItem] titled [title] (the conversation's
 * topic), anything else an [UnknownFeedItem]. A text row takes [localUserId] as its reply ref, so its
 * like button shows whether the local user liked it. The flags are not needed to pick the row.
 */
@Suppress("UNUSED_PARAMETER")
fun createFeedListItem(
    item: ConversationItem,
    title: String?,
    isSearchResult: Boolean,
    externalOrDirect: Boolean,
    localUserId: String?
): FeedItem = when (item.type) {
    ConversationItem.ConversationItemType.TEXT -> ListItem(item).apply { setReplyRef(localUserId) }
    ConversationItem.ConversationItemType.SYSTEM -> SystemConversationListItem(item)
    ConversationItem.ConversationItemType.RTC -> ConversationFeedItem(item, title ?: "")
    else -> UnknownFeedItem(item)
}

/** See the top-level createFeedListItem. */
fun ConversationUtils.createFeedListItem(
    item: ConversationItem,
    title: String?,
    isSearchResult: Boolean,
    externalOrDirect: Boolean,
    localUserId: String?
): FeedItem = unnamed.createFeedListItem(item, title, isSearchResult, externalOrDirect, localUserId)

/**
 * The row of a flagged [item] for [localUser]: the feed row of the item, titled [title], with the
 * row of its thread as its parent when the item is a reply ([parent] is the thread's item).
 */
fun ConversationUtils.createFeedItemForUser(
    item: ConversationItem,
    localUser: User,
    title: String,
    parent: ConversationItem?
): FeedItem {
    // A flagged call gets the flagged list's call summary row (FlaggedCallSummaryItem: started or ended).
    val feedItem = if (item.type == ConversationItem.ConversationItemType.RTC) FlaggedCallSummaryItem(item, title)
        else createFeedListItem(item, title, false, false, localUser.userId)
    if (parent != null) {
        feedItem.parent = createFeedListItem(parent, title, false, false, localUser.userId)
    }
    return feedItem
}

/**
 * The row of a reply that arrives while its thread is shown: a [FeedCommentItem]. The flags and
 * the local user's id are not needed to build it.
 */
@Suppress("UNUSED_PARAMETER")
fun ConversationUtils.createFeedCommentItem(
    item: ConversationItem,
    isNew: Boolean,
    isSearchResult: Boolean,
    localUserId: String?
): FeedItem = FeedCommentItem(item)
