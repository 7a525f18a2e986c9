/*
 * Backs a filter picker by publishing the fixed provided filters followed by the label filters,
 * sorted by description, through filtersLiveData. It also writes the chosen filter into the shared
 * SelectedFilterHolder. Labels load from the interactor at creation, and background event-bus
 * handlers replace or prune them later. Bus registration happens in init and is undone in
 * onCleared.
 */
package com.torrovo.circuit.ncm.selector.filter

import com.torrovo.circuit.ncm.selector.filter.data.Filter

import java.util.ArrayList
import java.util.Collections

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.DispatcherProvider
import unnamed.EventBus
import unnamed.EventBusWrapper
import unnamed.FilterAdapter
import unnamed.FilterSelectorInteractor
import unnamed.IcUserInfoHolder
import unnamed.LabelsListHolder
import unnamed.SelectedFilterHolder
import unnamed.SingleLiveEvent
import unnamed.StringListValue
import unnamed.ProviderViewModelFactory

class FilterSelectorVM(private val filterSelectorInteractor: FilterSelectorInteractor,
                       private val filterStateStore: SelectedFilterHolder,
                       private val eventBus: EventBus,
                       private val filtersProvider: Filter.Provider,
                       dispatchers: DispatcherProvider,
                       icUserInfoHolder: IcUserInfoHolder
) : BaseViewModel(dispatchers), FilterAdapter.OnFilterClickListener {

    companion object

    private val providedFilters: MutableList<Filter> = mutableListOf(
        filtersProvider.categoryFilters.value, filtersProvider.filterConversations,
        filtersProvider.filterArchived.value, filtersProvider.filterOneToOne.value,
        filtersProvider.filterGroup.value, filtersProvider.categoryLabels.value)

    /**
     * Synchronized because the init coroutine and the background-thread bus handlers both clear
     * and refill it.
     */
    private val labelFilters: MutableList<Filter> = Collections.synchronizedList(ArrayList())

    val filtersLiveData = MutableLiveData<List<Filter>>()
    val filterSelectedEvent = SingleLiveEvent<Boolean>()

    init {
        launch {
            labelFilters.clear()
            labelFilters.addAll(filterSelectorInteractor.loadLabels().sortedBy { it.description })
            if (icUserInfoHolder.isEnabled) {
                // Index 5 puts the expert filter after filterGroup and ahead of categoryLabels,
                // which moves to index 6.
                providedFilters.add(5, filtersProvider.filterExpert.value)
            }

            // setValue must run on the main thread, unlike the bus handlers below, which use
            // postValue.
            filtersLiveData.value = providedFilters + labelFilters
        }

        (eventBus as EventBusWrapper).register(this)
    }

    override fun onFilterClick(filter: Filter) {
        // Reselecting the current filter, matched by key, skips the store update but still fires
        // filterSelectedEvent, so observers are notified either way.
        if (filterStateStore.getFilter().key == filter.key) {
            AppLogger.debug("FilterSelectorViewModel", "Filter already selected")
            filterSelectedEvent.postValue(true)
            return
        }
        filterStateStore.mutableFilter.postValue(filter)
        filterSelectedEvent.postValue(true)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onFiltersAdded(event: LabelsListHolder) {
        // A null labels list is ignored, and an empty one returns early, so the existing label
        // filters are kept rather than cleared.
        event.labels?.map {
            filtersProvider.LabelFilter(it.labelId, it.value)
        }?.let { filters ->
            if (filters.isEmpty()) return
            labelFilters.clear()
            labelFilters.addAll(filters.sortedBy { it.description })
            filtersLiveData.postValue(providedFilters + labelFilters)
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onFiltersRemoved(event: StringListValue) {
        event.values?.let {
            if (it.isEmpty()) return
            // Each key removes at most the first label filter with that key, and keys with no
            // match are skipped.
            it.forEach { key ->
                val labelFilter = labelFilters.find { f -> f.key == key }
                labelFilter?.run {
                    // If the removed label is the current selection, the selection falls back to
                    // filterConversations.
                    if (this == filterStateStore.getFilter()) {
                        filterStateStore.mutableFilter.postValue(filtersProvider.filterConversations)
                    }
                    labelFilters.remove(this)
                }
            }
            // Republishes once after all removals, even when no key matched.
            filtersLiveData.postValue(providedFilters + labelFilters)
        }
    }

    class ViewModelFactory(viewModelProvider: javax.inject.Provider<FilterSelectorVM>)
        : ViewModelProvider.Factory {

        private val factory = ProviderViewModelFactory(viewModelProvider)

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            factory.create(modelClass)
    }

    override fun onCleared() {
        // Unregisters before the base cleanup so that no further bus events reach this instance.
        eventBus.unregister(this)
        super.onCleared()
    }
}
