/*
 * Abstract RecyclerView holder typed by a nullable FilterOption subtype; it adds no behaviour to
 * ViewHolder.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SearchItemViewHolder<T : FilterOption?>(itemView: View) : RecyclerView.ViewHolder(itemView)
