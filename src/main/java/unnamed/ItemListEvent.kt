/*
 * Carries a list of feed items together with one item id.
 */
package unnamed

class ItemListEvent(@JvmField val items: List<FeedItem>, @JvmField val itemId: String) : ViewSizeSpec()
