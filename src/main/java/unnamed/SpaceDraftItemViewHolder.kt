/*
 * Row holder whose item view is the binding's root, keeping the selector listener as a Java field,
 * plus the item type and avatar loader for bind code.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.core.model.PagedListItemType

class SpaceDraftItemViewHolder(
        val binding: SpaceDraftItemBinding,
        @JvmField val clickListener: SpacesSelectorPagedAdapter.SpaceSelectorListener,
        val itemType: PagedListItemType,
        val avatarLoader: AvatarLoader
) : RecyclerView.ViewHolder(binding.root)
