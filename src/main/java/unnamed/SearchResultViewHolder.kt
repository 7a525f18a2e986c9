/*
 * Row holder for search results whose title view is bound lazily from the search_result_separator
 * id.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R

class SearchResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView by bindView(R.id.search_result_separator)
}
