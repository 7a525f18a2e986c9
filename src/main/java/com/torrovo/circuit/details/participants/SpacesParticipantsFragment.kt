/*
 * Shows a paged, filterable and searchable list of one space's participants. Dependencies are
 * injected at attach time. The participants view model is created per fragment for the space id
 * held by the activity-scoped shared view model. onViewCreated connects the views to the view
 * models. Toolbar taps post screen events to the shared view model. Loading and paged-list data
 * are observed from the participants view model. Filter changes from the activity-scoped filter
 * view model are pushed into the participants view model and shown as a label. Search text comes
 * back through applySearchQuery, which feeds the filter view model.
 */
package com.torrovo.circuit.details.participants

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.AppServiceLocator
import unnamed.LayoutIds
import unnamed.SpaceParticipantsAdapter
import unnamed.ParticipantsFilterViewModel
import unnamed.SpaceParticipantsViewModel
import unnamed.SpacesParticipantsVmFactory
import unnamed.SpaceViewModelFactory
import unnamed.SpacesComponentImpl
import unnamed.SpacesExpandListener
import unnamed.SpacesSearchListener
import unnamed.SpacesSharedViewModel
import unnamed.SpacesScreenEvent
import unnamed.StoreHolder
import unnamed.StringResourceIds
import unnamed.ViewIds
import unnamed.createBinder
import unnamed.getCachedInstance

class SpacesParticipantsFragment : Fragment(LayoutIds.fragment_spaces_participats) {

    private val binder = createBinder()

    private val participantsRecyclerView: RecyclerView by binder.c(ViewIds.participants)
    private val progressBarView: FrameLayout by binder.c(ViewIds.space_participants_load_more_view)
    private val toolbar: Toolbar by binder.c(ViewIds.toolbar)
    private val filterLabel: TextView by binder.c(ViewIds.filter)

    /**
     * These lateinit fields start unassigned. Reading one before assignment throws
     * UninitializedPropertyAccessException, so the view-model delegates must not be read before
     * injection.
     */
    lateinit var appResources: AppResources
    lateinit var participantFilterVMFactory: ParticipantsFilterViewModel.ViewModelFactory
    /**
     * Scoped to the activity, so every fragment of that activity asking for it gets the same
     * filter state.
     */
    private val participantFilterVM by activityViewModels<ParticipantsFilterViewModel> {
        participantFilterVMFactory
    }
    lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory
    private val spacesSharedVM by activityViewModels<SpacesSharedViewModel> { spacesSharedVMFactory }
    lateinit var spacesParticipantsVMFactory: SpaceViewModelFactory.SpaceViewModelFactoryMarker

    /**
     * The factory lambda runs only on first access. It reads spaceId and casts the injected marker
     * with as, which throws ClassCastException if the marker is another type.
     */
    private val participantsVM by viewModels<SpaceParticipantsViewModel> {
        SpaceViewModelFactory(
            spaceId,
            (spacesParticipantsVMFactory as SpacesParticipantsVmFactory).provider.get()
        )
    }

    /**
     * Read once on first access, which is when participantsVM is first built in onViewCreated. A
     * null id throws IllegalArgumentException there.
     */
    private val spaceId by lazy {
        spacesSharedVM.sharedSpaceItemsHolder.spaceId
            ?: throw IllegalArgumentException("The Space Id must be not null")
    }
    private val participantAdapter by lazy { SpaceParticipantsAdapter() }

    /**
     * Holds the last query pushed into the filter, so applySearchQuery can drop repeats.
     */
    private var searchQuery: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens at attach, ahead of onViewCreated where the view models are first
        // read.
        injectSpacesParticipants(context)
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the shown label so a recreated view can restore it without resetting the filter.
        outState.putString(FILTER_LABEL, filterLabel.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        AppLogger.info(TAG, "onViewCreated")

        super.onViewCreated(view, savedInstanceState)

        // A fresh start clears any filter left in the activity-scoped view model. On recreation
        // the filter is kept and only the saved label is put back.
        if (savedInstanceState == null) {
            participantFilterVM.resetFilter()
        } else {
            filterLabel.text = savedInstanceState.getString(FILTER_LABEL)
        }

        participantsRecyclerView.adapter = participantAdapter

        // Navigation and the filter action only post events to the shared view model; this
        // fragment does not navigate itself.
        toolbar.setNavigationOnClickListener {
            spacesSharedVM.uiEvents.postValue(SpacesScreenEvent.PendingState(false))
        }

        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                ViewIds.action_filter -> {
                    AppLogger.userAction(TAG, "Tapped action filter")
                    spacesSharedVM.uiEvents.postValue(SpacesScreenEvent.QueuedState(true))
                }
            }
            // Returns true for every item, so any menu click counts as handled, including ids
            // other than the filter action.
            true
        }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. Null
        // values are skipped.
        participantsVM.loading.observe(viewLifecycleOwner, Observer {
            it?.let {
                progressBarView.visibility = if (it) View.VISIBLE else View.GONE
            }
        })

        participantsVM.pagedList.observe(viewLifecycleOwner, Observer {
            it?.let { participantAdapter.submitList(it) }
        })


        // Each state is first forwarded to the participants view model, then its role ordinal
        // picks the label; for example, ordinal 2 shows the author string. Any ordinal above 4
        // throws NoWhenBranchMatchedException.
        participantFilterVM.filterState.observe(viewLifecycleOwner, Observer {
            it?.let {
                participantsVM.setFilter(it)
                // Role ordinals select the filter label: all, moderator, author, participant, reader
                filterLabel.text = appResources.getString(
                    when (it.filterCriteria.role.ordinal) {
                        0 -> StringResourceIds.res_All
                        1 -> StringResourceIds.res_SpaceParticipantRole_MODERATOR
                        2 -> StringResourceIds.res_SpaceParticipantRole_AUTHOR
                        3 -> StringResourceIds.res_SpaceParticipantRole_PARTICIPANT
                        4 -> StringResourceIds.res_SpaceParticipantRole_READER
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
            }
        })

        val searchMenuItem = toolbar.menu.findItem(ViewIds.action_search)
        val actionView = searchMenuItem.actionView
        // Any action view that is not a SearchView, including null, throws ClassCastException
        // naming the expected and actual classes.
        val searchView = actionView as? SearchView
            ?: throw ClassCastException("Expected value type " + SearchView::class.java.canonicalName + ". Actual is " + actionView?.javaClass?.canonicalName)
        // Both listeners get this fragment; query text returns through applySearchQuery.
        searchMenuItem.setOnActionExpandListener(SpacesExpandListener(this))
        searchView.setOnQueryTextListener(SpacesSearchListener(this))
    }

    /**
     * Null queries are ignored and an unchanged query is dropped; entering "ab" twice applies the
     * filter once. A new query sets searchText before applyFilter runs.
     */
    fun applySearchQuery(query: String?) {
        query?.let { searchString ->
            if (searchQuery != searchString) {
                searchQuery = searchString
                participantFilterVM.apply {
                    searchText = searchString
                    applyFilter()
                }
            }
        }

    }

    private fun injectSpacesParticipants(context: Context) {

        // The store is built once from the service locator cached for this context; this method
        // only assigns it when it is null, so later attaches reuse it.
        if (StoreHolder.store == null) {
            StoreHolder.store = SpacesComponentImpl(
                getCachedInstance(context, AppServiceLocator::class.java)
            )
        }

        StoreHolder.store?.injectSpacesParticipants(this)
    }

    /**
     * TAG labels log lines; FILTER_LABEL is the Bundle key for the saved label text.
     */
    private companion object {
        private const val TAG = "SpacesParticipantsFragment"
        private const val FILTER_LABEL = "FILTER_LABEL"
    }
}
