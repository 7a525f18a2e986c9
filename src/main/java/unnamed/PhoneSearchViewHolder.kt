/*
 * Holds the type and number text views of one phone search result row, along with the click
 * callback that takes a NumberSearchItem.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R

class PhoneSearchViewHolder(itemView: View, val onItemClick: ParamFunction<NumberSearchItem, Unit>) : RecyclerView.ViewHolder(itemView) {
    val phoneTypeView = itemView.findViewById<TextView>(R.id.searchPhoneType)
    val phoneNumberView = itemView.findViewById<TextView>(R.id.searchPhoneNumber)
}
