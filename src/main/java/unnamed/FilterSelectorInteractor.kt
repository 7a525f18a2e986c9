package unnamed

import com.torrovo.circuit.ncm.selector.filter.data.Filter
import com.torrovo.circuit.ncm.selector.filter.data.loadLabels

/** Loads the user's labels as filters of the conversation list. */
class FilterSelectorInteractor(
    private val conversationService: MobileConversationService,
    private val filtersProvider: Filter.Provider
) {
    suspend fun loadLabels(): List<Filter> = loadLabels(conversationService, filtersProvider)
}
