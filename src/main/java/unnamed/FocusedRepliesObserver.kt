/*
 * Refreshes the focused-mode fragment each time a non-null thread item list arrives. It replaces
 * the adapter's items, runs the initial-load callback once and hides the progress bar. It also
 * re-selects the current search match and copies the first root item's tags into the shared space
 * state.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.focusedmode.FocusedModeFragment
import com.torrovo.circuit.search.view.SearchMatchNavigationView

internal class FocusedRepliesObserver(private val mFragment: FocusedModeFragment) : DataObserver<Any?> {
    override fun onChanged(t: Any?) {
        if (t == null) return

        // A non-null value must be a List, or the cast fails.
        val threadListItems: List<ThreadListItem?> = t as List<ThreadListItem?>
        val listItems: FocusedModeAdapter = mFragment.adapter
        listItems.items.clear()
        listItems.items.addAll(threadListItems)
        listItems.notifyDataSetChanged()
        // isEditing becomes true here, so onInitialLoad fires only on the first non-null update.
        if (!listItems.isEditing) {
            listItems.isEditing = true
            listItems.itemClickListener.onInitialLoad()
        }
        mFragment.binding.progressbar.visibility = View.GONE

        // update search match navigation
        if (mFragment.searchParams.query.isNotEmpty()) {
            val navigationView: SearchMatchNavigationView = mFragment.binding.searchMatchView
            // Re-selects the current match against the rebuilt list. An empty id is skipped.
            if (navigationView.currentItemId.isNotEmpty()) {
                navigationView.selectMatch(navigationView.currentItemId)
            }
        }
        // hand the tags of the root item over to the active space details
        var item: ThreadListItem? = null
        for (currentItem in threadListItems) {
            val rootItem = currentItem != null && currentItem.isNotReply
            if (rootItem) {
                item = currentItem
                break
            }
        }
        if (item != null) {
            val spacesSharedVM: SpacesSharedViewModel = mFragment.spacesSharedVM
            val dualState: DualStateHolder = spacesSharedVM.sharedSpaceItemsHolder
            val tags: List<String> = item.tags ?: emptyList()
            // Writes to whichever holder is active, and null tags become an empty list. With no
            // root item, nothing is written.
            if (dualState.useSecondary) {
                dualState.secondary.tags = tags
            } else {
                dualState.primary.tags = tags
            }
        }
    }
}
