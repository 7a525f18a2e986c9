/*
 * Paged RecyclerView adapter for topics. Null entries become date divider rows, and real topics
 * become listing rows showing avatar, subject, creator and last reply. getItemViewType and
 * onCreateViewHolder agree on view type 0 for topics and 1 for dividers. onBindViewHolder checks
 * the holder's class using the same null test. Each topic row gets a ClickActionListener that
 * passes the holder to the OnClickListener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import unnamed.Topic

class TopicListAdapter(private val listener: OnClickListener,
                       private val defaultDirectAvatarFactory: UserAvatarDrawableFactory) :
	PagedListAdapter<Topic, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        @Deprecated("")
        private val diffCallback: DiffCallback = TopicListAdapter.DiffCallback()
    }

	interface OnClickListener {
		fun onTopicClick(viewHolder: RecyclerView.ViewHolder)
	}

    private class DiffCallback : DiffUtil.ItemCallback<Topic>() {
        override fun areItemsTheSame(oldItem: Topic, newItem: Topic): Boolean {
			return oldItem == newItem
		}
        override fun areContentsTheSame(oldItem: Topic, newItem: Topic): Boolean {
			return oldItem.threadId == newItem.threadId
		}
	}

	override fun getItemViewType(position: Int): Int {
		// getItem also returns null for slots not yet loaded when a paged list uses placeholders,
		// so such slots also show as dividers.
		return if (getItem(position) == null) 1 else 0
	}

	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

		val isFooterPosition = getItem(position) == null
		if (isFooterPosition) {
			// The divider takes its date from the topic just below it, and uses 0 if that slot is
			// null too. For example, a divider at 3 shows topic 4's parentItemLastReplyTime.
			val nextItem = getItem(position + 1)
			val lastTimestamp = if (nextItem != null) nextItem.parentItemLastReplyTime else 0L
			// A holder built for another view type fails at once with a ClassCastException naming
			// both types.
			if (viewHolder !is DateDividerViewHolder) {
				throw ClassCastException(("Expected value type " + DateDividerViewHolder::class.java.name) + ". Actual is " + viewHolder)
			}
			viewHolder.setDate(lastTimestamp)
		} else {
			if (viewHolder !is TopicListingItemViewHolder) {
				throw ClassCastException(("Expected value type " + TopicListingItemViewHolder::class.java.name) + ". Actual is " + viewHolder)
			}
			val holder = viewHolder
			val topicItem = getItem(position)
			val listener = listener
			if (topicItem != null) {
				val imageUrl = topicItem.avatarUrl
				val creator = topicItem.parentItemCreator
				// Without an avatar URL, a drawable is made from the creator. Otherwise the image
				// loads, with a generated placeholder until it arrives.
				if (imageUrl.isEmpty()) {
					holder.avatarView.setImageDrawable(
						holder.avatarFactory.createUserDrawable(creator, holder.avatarSize, true))
				} else {
					holder.avatarRequest.load(imageUrl)
						.placeholder(holder.avatarFactory.createPlaceholderDrawable(creator, holder.avatarSize, true))
						.into(holder.avatarView)
				}
				holder.titleView.text = topicItem.topicSubject
				val createdByYou = topicItem.parentItemSentByMe
				val creatorName = topicItem.creatorName
				val creatorView = holder.creatorView
				// Your own topics get a fixed label, and other topics put creatorName into the
				// format string.
				val creatorLabel: String = if (createdByYou) {
					holder.itemView.context.getString(R.string.res_TopicCreatedByYou)
				} else {
					holder.itemView.context.getString(R.string.res_TopicCreatedBy, creatorName)
				}
				creatorView.text = creatorLabel
				val elapsedFormatter = holder.timestampFormatter
				// hasLastItem chooses between a reaction icon with last-reply text and a plain
				// no-replies line. Both branches set the icon, because reused holders would
				// otherwise keep the old one.
				if (topicItem.hasLastItem) {
					val lastReplySentByYou = topicItem.lastItemSentByMe
					val lastReplyTime = topicItem.parentItemLastReplyTime
					holder.lastReaction
						.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_icon_topic_reactions, 0, 0, 0)
					// A leading space separates the text from the drawable. The elapsed time comes
					// from parentItemLastReplyTime in both branches.
					val lastReplyText: String = if (lastReplySentByYou) {
						StringBuilder(" ")
							.append(holder.itemView.context.getString(R.string.res_TopicLastReplyByYou,
								elapsedFormatter.formatElapsed(lastReplyTime))).toString()
					} else {
						val topItem = topicItem.lastItemCreatorName
						StringBuilder(" ").append(holder.itemView.context
							.getString(R.string.res_TopicLastReplyBy, topItem,
								elapsedFormatter.formatElapsed(lastReplyTime))).toString()
					}
					holder.lastReaction.text = lastReplyText
				} else {
					holder.lastReaction
						.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
					holder.lastReaction
						.text = holder.itemView.context.getString(R.string.res_TopicNoReplies)
				}
				// The tag stores the bound position.
				holder.itemView.tag = position
			}
			// A new listener replaces the one a reused holder had.
			holder.itemView.setOnClickListener(ClickActionListener(holder, listener))
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val viewHolder: RecyclerView.ViewHolder
		// Uses the same values as getItemViewType, and any other value throws.
		when (viewType) {
			0 -> {
				val v = LayoutInflater.from(parent.context)
					.inflate(R.layout.topic_listing_item_topic, parent, false)
				viewHolder = TopicListingItemViewHolder(v, defaultDirectAvatarFactory)
			}
			1 -> {
				val vi = LayoutInflater.from(parent.context)
					.inflate(R.layout.topic_listing_item_date, parent, false)
				viewHolder = DateDividerViewHolder(vi)
			}
			else -> throw IllegalStateException("Unhandled view type")
		}
		return viewHolder

	}


}
