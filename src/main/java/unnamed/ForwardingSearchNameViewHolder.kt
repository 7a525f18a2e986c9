package unnamed

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torrovo.circuit.R

/**
 * Caches the searchName text view of one RecyclerView row, so binding needs no repeated lookup.
 */
class ForwardingSearchNameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val searchNameText = itemView.findViewById<TextView>(R.id.searchName)
}
