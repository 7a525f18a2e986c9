/*
 * A RecyclerView view holder that adds nothing to the base holder.
 */
package unnamed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder4(itemView: View) : RecyclerView.ViewHolder(itemView)
