/*
 * On each click, passes the item it was built with to the space click listener.
 */
package unnamed

import android.view.View

internal class SpaceDirectoryItemClickListener(
    holder: SpaceViewHolder,
    private val item: SpaceDirectoryListItem,
    private val listener: SpaceDirectoryAdapter.SpaceClickListener
): View.OnClickListener {
    override fun onClick(view: View?) {
        listener.onSpaceClicked(item)
    }
}
