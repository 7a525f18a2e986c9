/*
 * Inserts the first part of a received pair, a possibly null comment list, into the owner's feed
 * repository at position 0 under the item's id.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationItem
import unnamed.FeedCommentItem

class ThreadCommentUpdater(private val owner: FeedInteractor, private val item: ConversationItem)
	: Callback<Any?>
{
	override fun call(`object`: Any?) {
		val response = `object` as Pair<List<FeedCommentItem>?, Int>
		val comments = response.first
		owner.feedRepository.insertItems(comments, 0, item.itemId)
	}
}
