package unnamed

interface FeedItemListener {
    fun insertBeforeNextThread(item: FeedItem, action: Int)
    fun insertItemsAt(items: List<FeedItem>, pageInfo: ToggleControl, runId: Int)
    fun insertItemsAtTop(items: List<FeedItem>, runId: Int, conversationId: String)
    fun insertItemAt(item: ListItem, runId: Int)
    fun onPositionChanged(position: Int)
}
