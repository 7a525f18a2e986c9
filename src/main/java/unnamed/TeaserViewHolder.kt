/*
 * A RecyclerView view holder that only wraps the given view.
 */
package unnamed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class TeaserViewHolder(view: View) : RecyclerView.ViewHolder(view)
