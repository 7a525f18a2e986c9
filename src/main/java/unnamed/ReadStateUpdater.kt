/*
 * Flags each list item whose recorded next id differs from the id of the item after it so it shows
 * thread actions. It then posts the list to the view model's feedItems, together with
 * markUnreadAfter for the last read time.
 */
package unnamed

/**
 * Converts the list of feed items to ConversationItemsGroup that contains the state of the group
 */
class ReadStateUpdater(private val viewModel: FeedViewModel) : Callback<Any?> {

    override fun call(items: Any?) {
        items as List<FeedItem>

        // With no conversation or no user data, the time falls back to 0.
        val lastReadTimestamp = viewModel.conversation?.userData?.lastReadTimestamp ?: 0L

        items.forEachIndexed { index, item ->
            if (item is ListItem) {
                item.nextItemId?.let { sortKeyFeedItemId ->
                    if (sortKeyFeedItemId != items[index + 1].itemId) {
                        item.showThreadActions = true
                    }
                }
            }
        }

        viewModel.feedItems.postValue(
            ConversationItemsGroup(
                items,
                viewModel.feedRepository.markUnreadAfter(lastReadTimestamp)
            )
        )
    }
}
