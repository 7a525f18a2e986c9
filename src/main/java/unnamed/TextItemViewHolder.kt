/*
 * Row holder for a label filter option, whose clicks pass the bound option to clickAction.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.torrovo.circuit.R

class TextItemViewHolder(itemView: View, clickAction: (FilterOption.LabelOption) -> Unit) :
    SearchItemViewHolder<FilterOption.LabelOption>(itemView) {
    val text: TextView by bindView(R.id.text)
    /**
     * Set by binding code. While it is null, clicks do nothing.
     */
    var item: FilterOption.LabelOption? = null

    init {
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Copied to a local so that the null check and the call see the same value.
                val option = item
                if (option != null) {
                    clickAction.invoke(option)
                }
            }
        })
    }
}
