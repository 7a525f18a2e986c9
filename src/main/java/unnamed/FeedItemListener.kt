/*
 * Callbacks through which feed loading inserts items or item lists at given list positions and
 * reports a position change.
 */
package unnamed

interface FeedItemListener {
    fun insertBeforeNextThread(item: FeedItem, position: Int)
    fun insertItemsAt(items: List<FeedItem>, thread: ToggleControl, position: Int)
    fun insertItemsAtTop(items: List<FeedItem>, position: Int, itemId: String)
    fun insertItemAt(item: ListItem, position: Int)
    fun onPositionChanged(position: Int)
}
