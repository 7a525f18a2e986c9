/*
 * Feeds a paged list of spaces into a RecyclerView with four row kinds: directory, flagged items,
 * plain space and space with draft. getItemViewType picks the kind as an Int. onCreateViewHolder
 * builds the matching layout and holder for that Int, and onBindViewHolder recomputes the kind to
 * cast the holder and fill it. Clicks from every row end at the one SpaceSelectorListener.
 */
package unnamed

import androidx.paging.PagedListAdapter

import com.torrovo.circuit.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.core.model.PagedListItemType

class SpacesSelectorPagedAdapter(val clickListener: SpaceSelectorListener,
                            val avatarLoader: AvatarLoader)
    : PagedListAdapter<SpaceListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Shown on the flagged row and read only when that row is bound, so a new value appears after
     * the row is rebound, for example after notifying the adapter.
     */
    var flaggedItemsCount: Long = 0

    /**
     * The numbers 0 to 3 must match those in onCreateViewHolder and onBindViewHolder. A null item
     * at position 0 gives 0, and a null item at position 1 gives 1. Any non-null item, even at
     * those positions, gives 2 when it has a draft and 3 otherwise. For example, an empty position
     * 1 gives 1, and position 4 holding a space with hasDraft true gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        val item: SpaceListItem? = getItem(position)
        var viewType = 0

        if (item == null && position == viewType) {
            return viewType
        }

        viewType = 1
        if (item == null && position == viewType) {
            return viewType
        }

        // A null item at position 2 or later reaches this line, and the !! check throws
        // NullPointerException.
        if (item!!.hasDraft) {
            viewType = 2
        } else {
            viewType = 3
        }
        return viewType
    }

    /**
     * Recomputes the view type instead of reading it from the holder, so the holder cast in each
     * branch must match what onCreateViewHolder built for that number.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                // A mismatched holder becomes a ClassCastException whose message names the
                // expected class and the actual one.
                val directoryHolder = holder as? PagedItemViewHolder ?: throw ClassCastException(TextHelper.appendClassNames(PagedItemViewHolder::class.java, TextHelper.newStringBuilder("Expected value type "), ". Actual is ", holder))
                directoryHolder.view.setOnClickListener(ViewModelClickListener(directoryHolder))
                directoryHolder.view.setOnLongClickListener(DirectoryRowLongClickListener(directoryHolder))
            }
            1 -> {
                val flaggedHolder = holder as? PagedListViewHolder ?: throw ClassCastException(TextHelper.appendClassNames(PagedListViewHolder::class.java, TextHelper.newStringBuilder("Expected value type "), ". Actual is ", holder))
                val flaggedItemsCount = this.flaggedItemsCount

                // The flagged row reports its item type with null content, because it stands for
                // no single space.
                flaggedHolder.binding.root.setOnClickListener { flaggedHolder.clickListener.onItemClick(flaggedHolder.itemType, null) }
                flaggedHolder.binding.root.setOnLongClickListener(FlaggedRowLongClickListener(flaggedHolder))
                flaggedHolder.binding.flaggedItemsCounter.text = flaggedItemsCount.toString()
            }
            3 -> {
                val dividerHolder = holder as? TopicListingDividerViewHolder ?: throw ClassCastException(TextHelper.appendClassNames(TopicListingDividerViewHolder::class.java, TextHelper.newStringBuilder("Expected value type "), ". Actual is ", holder))
                val item = getItem(position)
                // A null item skips all binding, so a recycled holder keeps the listeners and text
                // of its previous row.
                item?.let { spaceSelectorItem ->
                    dividerHolder.viewBinding.run {
                        root.setOnClickListener(TopicListingDividerClickListener(dividerHolder, spaceSelectorItem))
                        root.setOnLongClickListener(ParticipantLongClickListener(item, dividerHolder, spaceSelectorItem))
                        spaceTitle.text = spaceSelectorItem.name
                        lastUpdateTime.text = dividerHolder.timestampFormatter
                            .formatElapsed(spaceSelectorItem.lastContentUpdateTime)
                        updateIndicator.visibility = if (spaceSelectorItem.hasUnreadItems) View.VISIBLE
                        else View.GONE
                        dividerHolder.avatarLoader.clearAvatar(spaceSelectorItem.avatar, spaceAvatar)
                        val userName = (spaceSelectorItem.creatorName)
                        // Uses one string resource when this user sent the last update, and
                        // otherwise another resource formatted with the creator's name.
                        val lastUpdateCreatorText =
                            if (spaceSelectorItem.isSentByMe) dividerHolder.itemView.context.getString(
                                StringResourceIds.res_LastUpdateByYou)
                            else dividerHolder.itemView.context.getString(StringResourceIds
                                .res_LastUpdateByUser, userName)
                        dividerHolder.viewBinding.lastUpdateCreator.text = lastUpdateCreatorText
                    }
                }
            }
            2 -> {
                val draftHolder =
                    holder as? SpaceDraftItemViewHolder ?: throw ClassCastException(TextHelper.appendClassNames(SpaceDraftItemViewHolder::class.java, TextHelper.newStringBuilder("Expected value type "), ". Actual is ", holder))
                val item = getItem(position)
                // Binds less than the plain space row: title, unread indicator and avatar, but no
                // time or creator text.
                item?.let { spaceDraftSelectorItem ->
                    draftHolder.binding.run {
                        root.setOnClickListener(SpaceDraftItemClickListener(draftHolder,
                            spaceDraftSelectorItem))
                        root.setOnLongClickListener(ItemLongClickListener(draftHolder,
                            spaceDraftSelectorItem))
                        spaceTitle.text = spaceDraftSelectorItem.name
                        updateIndicator.visibility = if(spaceDraftSelectorItem.hasUnreadItems) View.VISIBLE else View.GONE
                        draftHolder.avatarLoader.clearAvatar(spaceDraftSelectorItem.avatar, spaceAvatar)
                    }
                }
            }
        }
    }

    /**
     * Builds the holder for each view type number from getItemViewType; any other number throws
     * IllegalStateException. Types 1 and 2 build their bindings by hand, type 3 uses a generated
     * binding, and type 0 passes the raw view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = TextHelper.inflaterFrom(parent, "parent")
        when (viewType) {
            0 -> return run {
                // Inflates with attachToRoot false so that the RecyclerView attaches the view
                // itself.
                PagedItemViewHolder(
                    (LayoutInflater.from(parent.context)
                        .inflate(R.layout.space_selector_item_directory,
                            parent,
                            false)),
                    clickListener,
                    PagedListItemType.DIRECTORY_ITEM)
            }
            1 -> return run {
                val root = inflater.inflate(R.layout.space_selector_item_flagged, parent, false)
                // A layout without the counter view fails here with NullPointerException naming
                // the missing ID, not later at bind time.
                val view = root.findViewById<TextView>(R.id.flaggedItemsCounter)
                        ?: throw NullPointerException("Missing required view with ID: " + root.resources
                            .getResourceName(R.id.flaggedItemsCounter))
                val binding = FlaggedItemBinding((root as FrameLayout), view)
                PagedListViewHolder(binding, clickListener, PagedListItemType.FLAGGED_ITEM)
            }
            3 ->
                return run {
                    val itemBinding = SpaceSelectorItemBinding.inflate(inflater, parent, false)
                    TopicListingDividerViewHolder(itemBinding, clickListener, PagedListItemType.SPACE_ITEM, avatarLoader)
                }
            2 -> return run {
                // Each of the five required views is looked up the same way, and the first missing
                // one throws NullPointerException with its resource name.
                val draftView = inflater.inflate(R.layout.space_selector_draft_item_space, parent, false)
                val draftIndicator = draftView.findViewById<ImageView>(R.id.draftIndicator)
                        ?: run { throw NullPointerException("Missing required view with ID: " + draftView.resources
                                .getResourceName(R.id.draftIndicator))
                        }
                val draftLabel = draftView.findViewById<TextView>(R.id.draftLabel)
                        ?: run { throw NullPointerException("Missing required view with ID: " + draftView.resources
                                .getResourceName(R.id.draftLabel))
                        }
                val spaceAvatar = draftView.findViewById<ImageView>(R.id.spaceAvatar)
                        ?: run { throw NullPointerException("Missing required view with ID: " + draftView.resources
                                .getResourceName(R.id.spaceAvatar))
                        }
                val spaceTitle = draftView.findViewById<TextView>(R.id.spaceTitle)
                        ?: run { throw NullPointerException("Missing required view with ID: " + draftView.resources
                                .getResourceName(R.id.spaceTitle))
                        }
                val updateIndicator = draftView.findViewById<ImageView>(R.id.updateIndicator)
                        ?: run { throw NullPointerException("Missing required view with ID: " + draftView.resources
                            .getResourceName(R.id.updateIndicator))
                        }
                // The binding needs a ConstraintLayout root; any other root type throws
                // ClassCastException here.
                val layout = (draftView as ConstraintLayout)
                val spaceFileContentItemBinding = SpaceDraftItemBinding(layout, draftIndicator, draftLabel, spaceAvatar, spaceTitle, updateIndicator)
                SpaceDraftItemViewHolder(spaceFileContentItemBinding,
                    clickListener,
                    PagedListItemType.SPACE_ITEM,
                    avatarLoader)
            }
            else -> throw IllegalStateException("Unhandled view type".toString())
        }
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<SpaceListItem> =
            object : DiffUtil.ItemCallback<SpaceListItem>() {
                override fun areItemsTheSame(
                    oldItem: SpaceListItem,
                    newItem: SpaceListItem,
                ): Boolean {
                    // Rows match by spaceId alone, so a space whose name or times change stays the
                    // same row and is only rebound.
                    return oldItem.spaceId == newItem.spaceId
                }

                override fun areContentsTheSame(
                    oldItem: SpaceListItem,
                    newItem: SpaceListItem,
                ): Boolean {
                    // Relies on the item's equals, so any difference it detects rebinds that row.
                    return oldItem == newItem
                }
            }
    }

    /**
     * Receives clicks from every row type together with the row's PagedListItemType; the flagged
     * row passes null content.
     */
    interface SpaceSelectorListener {
        fun onItemClick(itemType: PagedListItemType, content: SpaceListItem?)
        fun onItemLongClick(itemType: PagedListItemType, content: SpaceListItem?): Boolean
    }

}
