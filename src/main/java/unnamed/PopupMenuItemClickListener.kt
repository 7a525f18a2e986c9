/*
 * On any popup menu item click, finds the adapter's file item for the given download-disabled type
 * and passes it to the adapter's show-item callback.
 */
package unnamed

import android.view.MenuItem
import android.widget.PopupMenu

class PopupMenuItemClickListener(private val clickListener: ContentFeedAdapter, index: Int, private val downloadDisabledType: Int) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val item = ContentFeedAdapter.findFileItem(this.clickListener, downloadDisabledType)
        if (item != null) {
            clickListener.showItemListener.invoke(item)
        }
        // The click counts as consumed even when no item is found.
        return true
    }
}
