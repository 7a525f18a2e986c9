package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

/**
 * Feed list item mapper
 *
 *
 * Converts protobuf items to [FeedItem]
 *
 * @property includeReplies Show or don't show replies
 * @property localUserId Local user ID
 * @constructor Constructs a feed list item mapper with initial values for the
 * conversation ID, include replies and local user ID.
 * @see FeedItem
 */
class FeedListItemMapper(
  val conversationId: String?,
  val includeReplies: Boolean,
  val localUserId: String?
) {

  /**
   * Converts threads and their comments to a flat list of [FeedItem]
   *
   *
   * @param threads conversation threads
   * @return converted [FeedItem]s
   */
  fun toFeedItems(threads: List<ConversationItem>): List<FeedItem> {
    val payloads = ArrayList<ConversationItem>()
    // Each thread is followed directly by its comments, e.g. [t1, c1a, c1b, t2].
    for (thread in threads) {
      val threadItems = mutableListOf(thread)
      threadItems.addAll(thread.comments)
      payloads.addAll(threadItems)
    }

    // Output order and size match the flattened list one-to-one.
    val mapResult = payloads.map { item -> toFeedItem(item) }

    return mapResult
  }

  fun toFeedItem(item: ConversationItem): FeedItem {
    // The fixed false argument is passed for threads and comments alike.
    return ConversationUtils.createFeedListItem(
        item, conversationId, false, includeReplies, localUserId
    )
  }
}
