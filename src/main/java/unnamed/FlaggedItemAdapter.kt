package unnamed

import androidx.paging.PagedListAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * FlaggedItemAdapter which is responsible for switching view based on the flaggedItem data
 */
class FlaggedItemAdapter(
    private val itemClickListener: ItemClickListener,
    private val avatarDelegate: AvatarViewHelper
) : LoadingPagedListAdapter<FlaggedMessage>(
    DIFF_CALLBACK) {

    /**
     * Views are looked up by hand; every one of them is required.
     */
    override fun createFlaggedViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(SpaceLayouts.space_flagged_item, parent, false)
        // Binds the item views; the id of the first missing view is reported
        var id = SpaceIds.avatar
        val avatar = view.findViewById<ImageView>(id)
        if (avatar != null) {
            id = SpaceIds.flag_description
            val flagDescription = view.findViewById<TextView>(id)
            if (flagDescription != null) {
                id = SpaceIds.flag_icon
                val flagIcon = view.findViewById<ImageView>(id)
                if (flagIcon != null) {
                    id = SpaceIds.flag_title
                    val flagTitle = view.findViewById<TextView>(id)
                    if (flagTitle != null) {
                        id = SpaceIds.reply_icon
                        val replyIcon = view.findViewById<ImageView>(id)
                        if (replyIcon != null) {
                            id = SpaceIds.subtype_icon
                            val subtypeIcon = view.findViewById<ImageView>(id)
                            if (subtypeIcon != null) {
                                id = SpaceIds.timestamp
                                val timestamp = view.findViewById<TextView>(id)
                                if (timestamp != null) {
                                    // The root must be a ConstraintLayout, otherwise this cast
                                    // throws.
                                    val binding = SpaceFlaggedItemBinding(view as ConstraintLayout, avatar,
                                        flagDescription, flagIcon, flagTitle, replyIcon, subtypeIcon, timestamp)
                                    return FlaggedItemViewHolder(binding, itemClickListener, avatarDelegate)
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that returned null, so the message names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Any other holder type throws ClassCastException; a null item is skipped.
     */
    override fun bindFlaggedItem(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as? FlaggedItemViewHolder
            ?: throw ClassCastException("Expected value type ${FlaggedItemViewHolder::class.java.name}. Actual is $holder")
        val flaggedItem = getItem(position)

        flaggedItem?.let {
            viewHolder.binding.apply {
                viewHolder.avatarDelegate.setIconStyle(subtypeIcon, flaggedItem.iconType)
                viewHolder.avatarDelegate.setAvatar(avatar, flaggedItem.creator)

                flagTitle.text = flaggedItem.spaceTitle
                flagDescription.text = flaggedItem.preview
                // The reply icon shows only for items with a replyId.
                replyIcon.visibility = if (flaggedItem.parentTopicId != null) View.VISIBLE else View.GONE

                timestamp.text = flaggedItem.lastContentCreationTime

                // The first argument tells the listener which view was tapped: 0 the row, 1 the
                // avatar, 2 the flag icon.
                root.setOnClickListener(FlaggedItemClickListener(0, viewHolder, flaggedItem))
                avatar.setOnClickListener(FlaggedItemClickListener(1, viewHolder, flaggedItem))
                flagIcon.setOnClickListener(FlaggedItemClickListener(2, viewHolder, flaggedItem))
            }
        }
    }

    /**
     * ItemClickListener holder which will listen for different item click
     */
    interface ItemClickListener {
        fun onFlagActionClicked(flag: String, flagDescription: String, id: String)
        fun onReplyClicked(id: String)
        fun onHashTagClicked(tagValue: String)
    }

    /** One flagged message: its views, and who hears of taps on them. */
    class FlaggedItemViewHolder(
        val binding: SpaceFlaggedItemBinding,
        val itemClickListener: ItemClickListener,
        val avatarDelegate: AvatarViewHelper
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * A tap on a flagged message: the row (0) opens its topic at the message, the avatar (1) the
     * author's profile, the flag icon (2) removes the flag.
     */
    private class FlaggedItemClickListener(
        private val kind: Int,
        private val holder: FlaggedItemViewHolder,
        private val item: FlaggedMessage
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val listener = holder.itemClickListener
            when (kind) {
                0 -> listener.onFlagActionClicked(item.spaceId, item.topicId, item.itemId)
                1 -> item.creator?.userId?.let { listener.onHashTagClicked(it) }
                else -> listener.onReplyClicked(item.itemId)
            }
        }
    }

    companion object {

        /**
         * Items match by itemId; contents compare with ==, so a change that should redraw a row
         * has to change FlaggedMessage equality.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<FlaggedMessage> = object : DiffUtil.ItemCallback<FlaggedMessage>() {
            override fun areItemsTheSame(oldItem: FlaggedMessage, newItem: FlaggedMessage): Boolean {
                return oldItem.itemId == newItem.itemId
            }

            override fun areContentsTheSame(oldItem: FlaggedMessage, newItem: FlaggedMessage): Boolean {
                return oldItem == newItem
            }
        }
    }
}
