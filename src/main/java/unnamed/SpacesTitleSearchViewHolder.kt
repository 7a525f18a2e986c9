/*
 * View holder whose item view is the root of its SpacesTitleSearchItemBinding.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

internal class SpacesTitleSearchViewHolder(
        val viewBinding: SpacesTitleSearchItemBinding
) : RecyclerView.ViewHolder(viewBinding.root)
