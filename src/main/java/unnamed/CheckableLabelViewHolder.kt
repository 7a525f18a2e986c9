/*
 * Holds one label row of a list: its text view and check box, both reached by id through the
 * bindView delegate, and the listener that receives the row's check changes.
 */
package unnamed

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.details.labels.adapter.LabelsAdapter

class CheckableLabelViewHolder(itemView: View, val listener: LabelsAdapter.LabelCheckListener) : RecyclerView.ViewHolder(itemView) {
    val labelText: TextView by bindView(ViewIds.label_item_text)

    val checkBox: CheckBox by bindView(ViewIds.label_item_checkbox)
}
