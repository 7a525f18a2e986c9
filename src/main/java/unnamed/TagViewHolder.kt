/*
 * Holds one tag row: the name text view and delete button bound by id, whether the tag may be
 * deleted, and the listener for its actions.
 */
package unnamed

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TagViewHolder(val view: View, val deletable: Boolean, val listener: TagListAdapter.TagActionListener) : RecyclerView.ViewHolder(view) {
    val tagName: TextView by bindView(ViewIds.tag_item_name)

    val deleteButton: ImageButton by bindView(ViewIds.tag_item_delete_icon)
}
