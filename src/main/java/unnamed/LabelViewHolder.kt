/*
 * RecyclerView holder for the new-label row, binding its name input and add icon by view id
 * through bindView delegates.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.ui.widgets.MaterialEditText

class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val newLabelInput: MaterialEditText by bindView(R.id.new_label_name)
    val addButton: ImageView by bindView(R.id.new_label_icon)

    companion object
}
