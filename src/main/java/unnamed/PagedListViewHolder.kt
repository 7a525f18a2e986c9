package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.core.model.PagedListItemType

/**
 * The binding's root becomes the item view of this holder.
 */
internal class PagedListViewHolder(
    private val viewBinding: FlaggedItemBinding,
    private val clickListener: SpaceSelectorListener,
    private val itemType: PagedListItemType
) : RecyclerView.ViewHolder(viewBinding.root)
