/*
 * Reacts to a new sorting choice by storing it on the fragment's view model, resetting list
 * events, hiding the empty state, showing loading and building a fresh repository before the
 * current page source is dropped.
 */
package unnamed

import com.torrovo.circuit.features.content.ContentFragment
import com.torrovo.circuit.features.content.paging.ContentRepositoryWrapper
import com.torrovo.circuit.features.content.viewmodel.ContentViewModel

class ContentSortingObserver(private val fragment: ContentFragment) : Consumer<ContentRepositoryWrapper.ContentSortingOptions?> {
    override fun accept(it: ContentRepositoryWrapper.ContentSortingOptions?) {
        // Null options are ignored, so the current sorting stays.
        val options = it ?: return
        val model = fragment.viewModel
        model.sortOptions = options
        model.contentEvents.value = ContentViewModel.ContentEvent.Reset
        model.showEmptyState.value = false
        model.isLoading.value = true
        model.createRepository()
        // Invalidate the current page source so the list reloads with the new sorting.
        model.pagedList.value?.dataSource?.invalidate()
    }
}
