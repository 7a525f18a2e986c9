/*
 * Groups a list of feed items with a size that is passed on to ViewSizeSpec.
 */
package unnamed

class ConversationItemsGroup(
    val items: List<FeedItem>,
    size: Int
) : ViewSizeSpec(size)
