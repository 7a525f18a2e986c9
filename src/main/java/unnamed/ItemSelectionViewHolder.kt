/*
 * Row holder whose item view is the binding's root, keeping the click listener and avatar helper
 * for bind code.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class ItemSelectionViewHolder(
    val viewBinding: ItemSelectionBinding,
    val itemClickListener: ItemClickListener,
    val avatarDelegate: AvatarViewHelper
) : RecyclerView.ViewHolder(viewBinding.root)
