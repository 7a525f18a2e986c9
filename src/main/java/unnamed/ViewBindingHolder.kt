/*
 * A RecyclerView holder that keeps the generated item binding, with the binding's root as its
 * view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class ViewBindingHolder(val viewBinding: SpacesScopeSearchItemBinding)
    : RecyclerView.ViewHolder(viewBinding.root)
