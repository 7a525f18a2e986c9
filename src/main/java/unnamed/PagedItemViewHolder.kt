/*
 * Plain view holder that exposes its view, the space selector click listener and its item type as
 * public values.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.core.model.PagedListItemType

class PagedItemViewHolder(val view: View, val clickListener: SpacesSelectorPagedAdapter.SpaceSelectorListener, val itemType: PagedListItemType) : RecyclerView.ViewHolder(view)
