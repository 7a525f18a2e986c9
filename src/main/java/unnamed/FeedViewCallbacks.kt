/*
 * Carries out feed insertion requests on the adapter, then tells the FeedView which position
 * changed. Items go in either through feedAdapter.insertItems or straight into feedAdapter.items
 * followed by notifyItemInserted, which keeps the list and the RecyclerView in step.
 */
package unnamed

class FeedViewCallbacks(private val feedAdapter: ConversationFeedAdapter,
                        private val feedView: FeedView) : FeedItemListener {

	override fun insertBeforeNextThread(item: FeedItem, position: Int) {
		val pair = feedAdapter.findNextThreadPair(position)
		// A null first value counts as no more messages.
		val hasMoreMessages = pair.first ?: false
		val nextItem = pair.second
		AppLogger.debug("FeedListView",
			"moreItemPair: hasMoreMessages:[" + pair.first + "], nextItem:[" + pair.second + "]")

		// Inserts only when messages remain and a next item exists. The new item takes that item's
		// creation time.
		if (hasMoreMessages && nextItem != null) {
			item.creationTime = nextItem.creationTime
			val index = feedAdapter.firstIndexOfItem(nextItem.itemId)
			// An index of 0 or below is skipped, so nothing is inserted at the very top.
			if (index > 0) {
				feedAdapter.items.add(index, item)
				feedAdapter.notifyItemInserted(index)
				AppLogger.debug("FeedListView", "ShowMoreMessage added")
				// Reports the slot just above the inserted item.
				feedView.onPositionChanged(index - 1)
			}
		}
	}

	override fun insertItemsAt(items: List<FeedItem>, thread: ToggleControl, position: Int) {
		feedAdapter.insertItems(items, position)
		feedView.onPositionChanged(position)
	}

	override fun insertItemsAtTop(items: List<FeedItem>, position: Int, itemId: String) {
		feedAdapter.insertItems(items, 0)
		val item = feedAdapter.findItemById(itemId)
		if (item is FeedCommentItem) {
			val nextPosition = feedAdapter.firstIndexOfItem(itemId)
			// A following item must exist. For example, with itemCount 5, nextPosition must be
			// from 1 to 3.
			if (nextPosition > 0 && feedAdapter.itemCount - 1 > nextPosition) {
				val nextItem = feedAdapter.getItemAt(nextPosition + 1)
				// Thread actions are shown when the following item is not the one this item names
				// as next. The match ignores case.
				if (!nextItem.itemId.equals(item.nextItemId, ignoreCase = true)) {
					item.showThreadActions = true
				}

			}
		}
		feedView.onPositionChanged(position)
	}

	override fun insertItemAt(flaggedItem: ListItem, position: Int) {
		// Reads the item at position, which ends up right after flaggedItem once it is inserted.
		// The position must be inside the list.
		val item = feedAdapter.items[position]
		if (!item.itemId.equals(flaggedItem.nextItemId, ignoreCase = true)) {
			flaggedItem.showThreadActions = true
		}
		feedAdapter.items.add(position, flaggedItem)
		feedAdapter.notifyItemInserted(position)
		feedView.onPositionChanged(position)
	}

	override fun onPositionChanged(position: Int) {
		feedView.onPositionChanged(position)
	}
}
