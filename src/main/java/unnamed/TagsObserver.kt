/*
 * Applies tag data to the details fragment: it shows or hides the add controls by whether tags are
 * editable, fills the list and hides the progress bar. The adapter is created on the first data
 * and reused afterwards.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.torrovo.circuit.details.tags.view.TagsInDetailsFragment

@Suppress("NestedBlockDepth")
class TagsObserver(private val fragment: TagsInDetailsFragment) : Observer<TagsData> {
    override fun onChanged(tagsData: TagsData?) {
        // Null data leaves the screen as it is, progress bar included.
        tagsData?.also {
            with (fragment) {
                addButton.visibility = if (it.isTagsEditable) View.VISIBLE else View.GONE
                newTagEditText.visibility = if (!it.isTagsEditable) View.GONE else View.VISIBLE
                // An existing adapter keeps the editable flag it was built with; only its list is
                // replaced.
                adapter?.apply {
                    submitList(it.tags)
                } ?: run {
                    // The first data creates the adapter with the fragment as its second argument
                    // and attaches it to the recycler.
                    adapter = TagListAdapter(it.isTagsEditable, this).apply {
                        submitList(it.tags)
                    }
                    recycler.adapter = adapter
                }
                progressBar.visibility = View.GONE
            }
        }
    }

}
