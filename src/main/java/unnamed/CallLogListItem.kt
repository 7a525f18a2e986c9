/*
 * Call-log list rows: each carries an id and a feed item type, and binds its own view holder.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.adapters.FeedListItemType

interface CallLogListItem {
    val id: String
    val type: FeedListItemType

    fun bindViewHolder(holder: RecyclerView.ViewHolder)
}
