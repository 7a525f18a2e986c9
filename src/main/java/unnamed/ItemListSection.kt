package unnamed

/**
 * Section that holds a list of feed items.
 */
class ItemListSection(val items: List<FeedItem>) : ViewSizeSpec()
