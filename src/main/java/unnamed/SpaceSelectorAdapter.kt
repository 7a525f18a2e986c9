/*
 * Shows spaces in a RecyclerView, where null entries in items become divider rows and every other
 * entry becomes a clickable space row. getItemViewType picks the row kind and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder fills space rows with the name, creator text,
 * formatted time, unread indicator and avatar; divider rows are not bound.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SpaceSelectorAdapter(
    private val clickListener: (SpaceListItem) -> Unit,
    private val avatarLoader: AvatarLoader
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null entries mark divider positions. Reassigning the list runs no notify call, so the view
     * refreshes only when the adapter is notified elsewhere.
     */
    var items: List<SpaceListItem?> = emptyList()
    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] == null) DIVIDER_TYPE else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != DIVIDER_TYPE) {
            val binding = SpaceSelectorItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            SpaceSelectorItemViewHolder(binding, avatarLoader)
        } else {
            // The divider layout's root is cast to TextView, so it must be one or this throws
            // ClassCastException.
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.space_joined_divider, parent, false)

            BindingViewHolder(SpaceJoinedDividerBinding(view as TextView, view))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            items[position]?.let { spaceItem ->
                (holder as? SpaceSelectorItemViewHolder)?.let { topicVH ->
                    val binding = topicVH.binding
                    binding.spaceTitle.text = spaceItem.name
                    val context = topicVH.itemView.context
                    binding.lastUpdateCreator.text =
                        context.getString(StringIds.res_LastUpdateByUser, spaceItem.creatorName)
                    binding.lastUpdateTime.text = topicVH.timestampFormatter.format(spaceItem.lastContentUpdateTime)
                    binding.updateIndicator.visibility = if (spaceItem.hasUnreadItems) View.VISIBLE else View.GONE
                    topicVH.avatarLoader.loadAvatar(spaceItem.avatar, binding.spaceAvatar)
                    // The final creator text depends on isSentByMe: the current user's own rows
                    // show the "by you" string, and other rows show the creator's name.
                    binding.lastUpdateCreator.text = if (spaceItem.isSentByMe) {
                        context.getString(StringIds.res_LastUpdateByYou)
                    } else {
                        context.getString(StringIds.res_LastUpdateByUser, spaceItem.creatorName)
                    }
                    // The listener is replaced on every bind, so a recycled row always reports the
                    // item it currently shows.
                    topicVH.itemView.setOnClickListener(FunctionClickListener(spaceItem, this, spaceItem, clickListener))
                } ?: run {
                    throw ClassCastException(
                        "Expected value type ${SpaceSelectorItemViewHolder::class.java}" +
                                ". Actual is $holder"
                    )
                }
            }
        }
    }

    companion object {
        private const val DIVIDER_TYPE = 1
    }
}
