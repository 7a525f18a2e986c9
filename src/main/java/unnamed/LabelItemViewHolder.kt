/*
 * RecyclerView holder for one label row that binds its text view and checkbox by id through
 * bindView property delegates.
 */
package unnamed

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R

class LabelItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val title : TextView by bindView(R.id.label_item_text)
    val checkBox : CheckBox by bindView(R.id.label_item_checkbox)

    companion object
}
