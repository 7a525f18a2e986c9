/*
 * Base search-row holder: bindItem stores the item, and a row click passes the stored item to
 * onClickListener. Clicks before the first bind are ignored because item is still null.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseSearchItemViewHolder<T : SearchItem>(
        itemView: View,
        private val avatarLoader: AvatarLoader,
        private val avatarFactory: AvatarFactory,
        private val onClickListener: (SearchItem) -> Unit) : RecyclerView.ViewHolder(itemView) {
    protected var item: T? = null

    init {
        itemView.setOnClickListener {
            if (null != item) {
                onClickListener.invoke(item!!)
            }
        }
    }

    open fun bindItem(item: T) {
        this.item = item
    }
}
