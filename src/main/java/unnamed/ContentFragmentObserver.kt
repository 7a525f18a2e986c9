/*
 * Passes each paged list of content feed items it receives to the handler that
 * ContentFragment.getContentHandler returns for the fragment, through submitList.
 */
package unnamed

import androidx.paging.PagedList
import com.torrovo.circuit.features.content.ContentFragment
import com.torrovo.circuit.features.content.model.ContentFeedItem

internal class ContentFragmentObserver(private val fragment: ContentFragment) : Consumer<PagedList<ContentFeedItem>?> {
    override fun accept(flaggedMessage: PagedList<ContentFeedItem>?) {
        // A null list is dropped without reaching the content list.
        flaggedMessage?.let {
            // The handler is looked up again on every call rather than cached here.
            ContentFragment.getContentHandler(fragment).submitList(flaggedMessage)
        }

    }
}
