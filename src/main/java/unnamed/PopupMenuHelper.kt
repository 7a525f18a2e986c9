package unnamed

import android.content.Context
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu

/**
 * A popup menu at [anchor], placed by [gravity], whose item clicks go to [listener]; without a
 * listener a click is not handled.
 */
class PopupMenuHelper(context: Context, anchor: View, gravity: Int) : PopupMenu(context, anchor, gravity) {

    /** Handles a clicked item and says whether it was handled. */
    interface ItemClickListener {
        fun onMenuItemClick(item: MenuItem): Boolean
    }

    var listener: ItemClickListener? = null

    init {
        setOnMenuItemClickListener { item -> listener?.onMenuItemClick(item) ?: false }
    }

    /** The inflater that fills this menu from a menu resource. */
    fun menuInflater(): MenuInflater = getMenuInflater()
}
