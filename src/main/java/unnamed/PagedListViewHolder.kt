package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.core.model.PagedListItemType

/**
 * The binding's root becomes the item view of this holder.
 */
class PagedListViewHolder(
    val binding: FlaggedItemBinding,
    val clickListener: SpacesSelectorPagedAdapter.SpaceSelectorListener,
    val itemType: PagedListItemType
) : RecyclerView.ViewHolder(binding.root)
