/*
 * A RecyclerView holder that wraps its item view and adds nothing to it.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class DraftsTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
