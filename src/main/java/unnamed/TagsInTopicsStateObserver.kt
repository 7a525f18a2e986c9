/*
 * Renders TagsData into the fragment. Editability shows or hides the add button and the new-tag
 * field, the tag list goes to the fragment's adapter, and the progress bar is hidden; null data
 * changes nothing.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.details.tags.view.TagsInTopicsFragment

class TagsInTopicsStateObserver(fragment: TagsInTopicsFragment) : Consumer<TagsData?> {

    val fragment: TagsInTopicsFragment

    init {
        this.fragment = fragment
    }

    override fun accept(tagsData: TagsData?) {

        if (tagsData == null) {
            return
        }

        val fragment = fragment

        fragment.addButton.setVisibility(if (tagsData.isTagsEditable) View.VISIBLE else View.GONE)
        fragment.newTagEditText.setVisibility(if (tagsData.isTagsEditable) View.VISIBLE else View.GONE)
        if (fragment.tagsController != null) {
            fragment.tagsController!!.submitList(tagsData.tags)
        } else {
            // The adapter is created on the first update and then reused, so its editable flag
            // stays as set by the first TagsData.
            val adapter = TagListAdapter(tagsData.isTagsEditable, fragment)
            adapter.submitList(tagsData.tags)
            fragment.tagsController = adapter
            fragment.recycler!!.setAdapter(fragment.tagsController)
        }

        fragment.progressBar!!.setVisibility(View.GONE)
    }

}
