package unnamed

import androidx.lifecycle.LiveData
import com.torrovo.circuit.ncm.selector.filter.data.Filter

class SelectedFilterHolder(filterProvider: Filter.Provider) {
    val mutableFilter = SingleLiveEvent<Filter>()
    /** The filter a fresh list starts with: all conversations. */
    val defaultFilter: Filter = filterProvider.filterConversations
    /** The selected filter (see getFilter). */
    val filter: Filter
        @JvmName("selectedFilter") get() = getFilter()

    init {
        // postValue delivers the value asynchronously, so value can still be null right after
        // construction.
        mutableFilter.postValue(filterProvider.filterConversations)
    }

    /**
     * Throws until the posted filter has been delivered.
     */
    fun getFilter() = mutableFilter.value ?: throw IllegalArgumentException("Required value was null.")
}
