package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the binding so its views can be reached when the holder is bound.
 */
internal class BindingViewHolder2(
        val viewBinding: SpacesTitleSearchItemBinding
) : RecyclerView.ViewHolder(viewBinding.root)
