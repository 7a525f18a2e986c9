package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.core.model.PagedListItemType

class SpaceDraftItemViewHolder(
        val viewBinding: SpaceDraftItemBinding,
        @JvmField val clickListener: SpaceSelectorListener,
        val itemType: PagedListItemType,
        val avatarLoader: AvatarLoader
) : RecyclerView.ViewHolder(viewBinding.root)
