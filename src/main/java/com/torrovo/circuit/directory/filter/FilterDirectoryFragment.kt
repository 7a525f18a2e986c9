/*
 * Shows sort and filter radio groups for the spaces directory and writes each choice into the
 * activity-scoped SpaceFilterViewModel, then asks it to refresh. In onAttach a component cached in
 * StoreHolder injects both view model factories, which have to be set before either view model is
 * first read. In onViewCreated the radio buttons are first checked from the view model's saved
 * state by matching enum names, and only then are the change listeners installed, so restoring
 * does not cause a refresh. The toolbar's navigation button posts a LoadingState(false) event to
 * the shared view model.
 */
package com.torrovo.circuit.directory.filter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import unnamed.AppLogger
import unnamed.AppServiceLocator
import unnamed.SpacesScreenEvent
import unnamed.LayoutIds
import unnamed.SpaceFilterViewModel
import unnamed.SpacesComponentImpl
import unnamed.SpacesSharedViewModel
import unnamed.StoreHolder
import unnamed.getCachedInstance
import unnamed.ViewIds
import unnamed.createBinder

class FilterDirectoryFragment :
    Fragment(LayoutIds.fragment_spaces_filter_directory) {

    private val binder = createBinder(this)

    private val sortByRadioGroup: RadioGroup by binder.c(ViewIds.sort_by_group)
    private val filterRadioGroup: RadioGroup by binder.c(ViewIds.filter_group)
    private val toolbar: Toolbar by binder.c(ViewIds.toolbar)

    /**
     * Activity-scoped, so the chosen filter and sort outlive this fragment's view and are the same
     * instance for any fragment of the activity that asks for it.
     */
    private val filterDirectoryVM: SpaceFilterViewModel by activityViewModels { filterDirectoryVMFactory }
    private val spacesSharedVM: SpacesSharedViewModel by activityViewModels { spacesSharedVMFactory }

    /**
     * Set by injectDirectoryFilter in onAttach; reading either view model before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filterDirectoryVMFactory: SpaceFilterViewModel.ViewModelFactory
    lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory

    /**
     * Each filter radio change leads to exactly one refresh with the new filter.
     */
    private fun setFilter(filter: Filter) {
        filterDirectoryVM.filter = filter
        filterDirectoryVM.refresh()
    }

    private fun setSortBy(sortBy: SortBy) {
        filterDirectoryVM.sortBy = sortBy
        // Recency and participant count sort largest first, the other keys ascending, e.g.
        // NUMBER_OF_USERS gives DESCENDING and NAME gives ASCENDING.
        filterDirectoryVM.sortOrder =
            if (sortBy == SortBy.LAST_CONTENT || sortBy == SortBy.NUMBER_OF_USERS)
                SortOrder.DESCENDING else SortOrder.ASCENDING
        // Refresh runs after both sortBy and sortOrder are set, so it sees a matching pair.
        filterDirectoryVM.refresh()
    }

    /**
     * RadioGroup.check also fires the group's change listener if one is set; here these are only
     * called before the listeners are attached.
     */
    private fun checkFilterOption(id: Int) = filterRadioGroup.check(id)

    private fun checkSortOption(id: Int) = sortByRadioGroup.check(id)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reuses the cached component, creating and storing it on the first attach so later
        // fragments share it.
        val store = StoreHolder.store ?: SpacesComponentImpl(
            getCachedInstance(context, AppServiceLocator::class.java)
        ).also { StoreHolder.store = it }
        store?.injectDirectoryFilter(this)
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        toolbar.setNavigationOnClickListener {
            spacesSharedVM.uiEvents.postValue(
                SpacesScreenEvent.LoadingState(
                    false
                )
            )
        }

        /* Restore the previous Sort By / Filter state */

        val searchParams = filterDirectoryVM.state?.value
        // With no saved state, or a name such as NOT_JOINED_REQUESTED that has no button, no
        // filter button is checked here and the layout's own state stays.
        when (searchParams?.filterName) {
            Filter.ALL.name -> checkFilterOption(ViewIds.filter_all)
            Filter.JOINED.name -> checkFilterOption(ViewIds.filter_joined)
            Filter.REQUESTED.name -> checkFilterOption(ViewIds.filter_requested)
            Filter.CLOSED.name -> checkFilterOption(ViewIds.filter_closed)
            Filter.OPEN.name -> checkFilterOption(ViewIds.filter_open)
        }
        // Sort restore works the same way: an unmatched or missing name checks nothing.
        when (searchParams?.sortByName) {
            SortBy.LAST_CONTENT.name -> checkSortOption(ViewIds.sort_by_last_activity)
            SortBy.NAME.name -> checkSortOption(ViewIds.sort_by_name)
            SortBy.NUMBER_OF_USERS.name -> checkSortOption(ViewIds.sort_by_participants)
            SortBy.CREATION_DATE.name -> checkSortOption(ViewIds.sort_by_date)
        }

        /* Handle radio group events */

        sortByRadioGroup.setOnCheckedChangeListener { _, checkedId: Int ->
            when (checkedId) {
                // Attached after the restore above, so those check calls do not call setSortBy or
                // refresh.
                ViewIds.sort_by_last_activity -> setSortBy(SortBy.LAST_CONTENT)
                ViewIds.sort_by_name -> setSortBy(SortBy.NAME)
                ViewIds.sort_by_participants -> setSortBy(SortBy.NUMBER_OF_USERS)
                ViewIds.sort_by_date -> setSortBy(SortBy.CREATION_DATE)
            }
        }

        /**
         * Listens for changes to the Filter By selection.
         */
        filterRadioGroup.setOnCheckedChangeListener { _, checkedId: Int ->
            when (checkedId) {
                // Ids outside these five buttons are ignored and leave the filter unchanged.
                ViewIds.filter_all -> setFilter(Filter.ALL)
                ViewIds.filter_joined -> setFilter(Filter.JOINED)
                ViewIds.filter_requested -> setFilter(Filter.REQUESTED)
                ViewIds.filter_closed -> setFilter(Filter.CLOSED)
                ViewIds.filter_open -> setFilter(Filter.OPEN)
            }
        }
    }

    companion object {
        private const val TAG = "FilterDirectoryFragment"
    }
}
