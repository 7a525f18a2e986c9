package unnamed

import androidx.paging.PagedListAdapter

import com.torrovo.circuit.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.mirivio.protobuf.space.Spaces.Space

/**
 * Adapter for the directory of the spaces
 *
 * @property listener Handles space item clicks
 * @property avatarLoader Loads space avatars
 *
 */
internal class SpaceDirectoryAdapter(private val listener: SpaceClickListener,
                                     private val avatarLoader: AvatarLoader)
    : PagedListAdapter<SpaceDirectoryListItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Interface to handle space item clicks
     */
    interface SpaceClickListener {
        /**
         * Method is being called when the item is being clicked in the directory of spaces
         * @param item the clicked space item
         */
        fun onSpaceClicked(item: SpaceDirectoryListItem)
    }

    /**
     * Called by RecyclerView to display data at the specified position
     *
     * @param holder SpaceViewHolder to bind data to
     * @param position Index of the requested data
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates SpaceViewHolder, so any other holder type is
        // rejected with ClassCastException.
        if (holder is SpaceViewHolder) {
            // The item is looked up by the passed position. A
            // null item skips binding, so the row keeps what an earlier bind set.
            val item = getItem(position)
            val clickListener = listener
            item?.let {
                holder.spaceTitle.text = item.name
                holder.lastUpdateTime.text = holder.timestampFormatter.format(item.displayTime)
                holder.avatarLoader.loadAvatar(item.avatar, holder.spaceAvatar)
                val spaceStatusIndicator = holder.closedSpaceIndicator
                val isClosedSpace = item.type == Space.Type.CLOSED
                // and0or8 maps true to VISIBLE and false to GONE, so hidden indicators take no
                // layout space.
                spaceStatusIndicator.visibility = isClosedSpace.and0or8()
                holder.joinedSpaceIndicator.visibility = item.isUserJoinedSpace.and0or8()

                val ownerText = if (item.isCreatedByMe) {
                    holder.itemView.context.getString(R.string.res_Owner) + ": " + holder.itemView.context.getString(R.string.res_You)
                } else {
                    holder.itemView.context.getString(R.string.res_Owner) + ": " + item.ownerName
                }
                holder.spaceOwner.text = ownerText
                val spaceStatus = holder.spaceStatusIndicator
                // Disabled wins over a pending join request. With neither, the status label is
                // removed from the layout.
                if (item.isDisabled) {
                    spaceStatus.text = holder.itemView.context.getString(R.string.res_SpaceDisabled)
                    spaceStatus.visibility = View.VISIBLE
                } else if (item.isSpaceJoinRequested) {
                    spaceStatus.text = holder.itemView.context.getString(R.string.res_RequestSent)
                    spaceStatus.visibility = View.VISIBLE
                } else spaceStatus.visibility = View.GONE
                // The click listener is set again on every bind, so a recycled row reports the
                // item it now shows.
                holder.clickArea.setOnClickListener { clickListener.onSpaceClicked(item) }
            }
        } else throw ClassCastException("Expected value type " + SpaceViewHolder::class.java + ". Actual is " + holder)
    }

    private fun Boolean.and0or8() = if (this) View.VISIBLE else View.GONE

    /**
     * Called when RecyclerView needs a new SpaceViewHolder, inflates The view using LayoutInflater
     *
     * @param parent ViewGroup that the new View will be added to after being bound to an adapter position
     * @param viewType View type for the new View
     *
     * @return SpaceViewHolder of the newly inflated layout
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the view itself. The parent is still
        // passed so the layout params from the XML apply.
        val view = inflater.inflate(R.layout.space_directory_item_directory, parent, false)
        return SpaceViewHolder(view, avatarLoader)
    }

    /**
     * Compares directory list items to determine if they have changed.
     */
    companion object {
        /**
         * Shared by all adapter instances, since it holds no state.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SpaceDirectoryListItem>() {
            /**
             * Check whether two items represent the same Space
             *
             * @param oldItem The item in the old list
             * @param newItem The item in the new list
             *
             * @return boolean indicating whether the items are the same
             */
            override fun areItemsTheSame(oldItem: SpaceDirectoryListItem, newItem: SpaceDirectoryListItem): Boolean {
                // Items count as the same when they share the space id and sort key, so a field
                // change makes DiffUtil update the row in place.
                return oldItem.spaceId == newItem.spaceId && oldItem.sortedBy == newItem.sortedBy
            }

            /**
             * Check whether two items have the same data
             *
             * @param oldItem The item in the old list
             * @param newItem The item in the new list
             *
             * @return boolean indicating whether the items have the same content
             */
            override fun areContentsTheSame(oldItem: SpaceDirectoryListItem, newItem: SpaceDirectoryListItem) =
                    oldItem == newItem
        }
    }
}
