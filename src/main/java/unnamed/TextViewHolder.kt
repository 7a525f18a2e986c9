/*
 * Search holder for title filter options, exposing a text view bound by id.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.torrovo.circuit.R

class TextViewHolder(itemView: View) : SearchItemViewHolder<FilterOption.TitleOption>(itemView) {

    val text: TextView by bindView(R.id.text)
}
