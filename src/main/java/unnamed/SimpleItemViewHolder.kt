/*
 * Selector view holder whose bind does nothing; a null view fails at construction.
 */
package unnamed

import android.view.View

class SimpleItemViewHolder constructor(itemView: View?) : SelectorViewHolder(requireNotNull(itemView))
{
    override fun <T : SelectorItem> bind(selectorItem: T)
    {
    }
}
