/*
 * RecyclerView holder that keeps its item view and looks up the R.id.text TextView once, at
 * construction.
 */
package unnamed

import com.torrovo.circuit.R

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TextViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val view: View = itemView
    val textView: TextView = itemView.findViewById(R.id.text)
}
