package unnamed

import androidx.lifecycle.LiveData
import com.torrovo.circuit.features.content.paging.ContentRepositoryWrapper

/**
 * Holds the sorting of a space's content lists, which the sorting screen changes.
 */
interface ContentSortingHost {
    fun setSortingOption(sortingOptions: ContentRepositoryWrapper.ContentSortingOptions)

    fun setSortingOrder(sortingOptions: ContentRepositoryWrapper.ContentSortingOptions)

    fun getSortingOptionsLiveData(): LiveData<ContentRepositoryWrapper.ContentSortingOptions>
}
