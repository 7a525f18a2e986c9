/*
 * Holder for a RecyclerView row built on a binding's root view; the binding itself is not kept.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(binding: ItemViewBinding) : RecyclerView.ViewHolder(binding.root)
