/*
 * Opens a file item on click by looking up the item at the holder's current adapter position;
 * nothing happens when no item is found.
 */
package unnamed

import android.view.View

class FileItemClickListener(private val itemHolder: FileFeedItem.FileItemViewHolder, private val presenter: ContentFeedAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        val post = itemHolder.adapterPosition
        ContentFeedAdapter.findFileItem(presenter, post)?.let { fileItem -> presenter.fileClickListener(fileItem) }
    }
}
