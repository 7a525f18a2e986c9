/*
 * Shows a list of tag strings, diffed by string equality. Each bound row reports taps on the tag,
 * and deletable holders also show a delete button that reports removal. Every callback goes to the
 * single TagActionListener passed in, which also goes to each new holder with the selectable flag.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.torrovo.circuit.R

class TagListAdapter(
    private val selectable: Boolean,
    private val listener: TagActionListener
) : androidx.recyclerview.widget.ListAdapter<String, TagViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = getItem(position)
        holder.run {
            tagName.text = tag
            // Listeners are set again on every bind so a recycled holder reports the tag it now
            // shows, not an earlier one.
            view.setOnClickListener { listener.onTagClicked(tag) }
            // deletable is the holder's own flag; when it is false, this bind leaves the delete
            // button as it was.
            if (deletable) {
                deleteButton.run {
                    visibility = View.VISIBLE
                    setOnClickListener { listener.onTagRemoved(tag) }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): TagViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tag_item, parent, false)

        return TagViewHolder(view, selectable, listener)
    }

    /**
     * Callbacks receive the tag string itself, not its position.
     */
    interface TagActionListener {

        fun onTagClicked(tagName: String)

        fun onTagRemoved(tagName: String)
    }

    companion object {
        /**
         * Both checks compare by value, so equal strings count as the same item, and a changed
         * tag, for example "a" becoming "b", is seen as a removal plus an insertion.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<String> = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }
    }
}
