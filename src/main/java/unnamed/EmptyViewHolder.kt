/*
 * RecyclerView holder that wraps an item view and adds no bindings.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
