package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the conversation selector: binds whichever selector item the adapter hands it.
 */
abstract class SelectorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun <T : SelectorItem> bind(item: T)
}
