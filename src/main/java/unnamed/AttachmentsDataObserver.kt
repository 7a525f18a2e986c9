/*
 * Scrolls the fragment's attachments list to the first newly inserted item whenever items are
 * inserted into the observed adapter.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.attachments.fileuploading.view.SpaceAttachmentsFragment

class AttachmentsDataObserver(private val fragment: SpaceAttachmentsFragment,
                              private val viewModel: List<Any>) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        val recyclerLayoutManager = fragment.attachmentsRecyclerView.layoutManager
        // Throws a ClassCastException naming both classes if the list does not use a
        // LinearLayoutManager, including when it has none.
        val layoutManager = recyclerLayoutManager as? LinearLayoutManager
            ?: throw ClassCastException("Expected value type " + LinearLayoutManager::class.java.canonicalName +
                    ". Actual is " + recyclerLayoutManager?.javaClass?.canonicalName)
        layoutManager.scrollToPosition(positionStart)
    }
}
