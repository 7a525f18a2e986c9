/*
 * Shows the participants of one call, with a filter menu, a search action and a progress bar.
 * onAttach builds the view model factory from the application component, and the lazily created
 * view model combines it with the call, conversation and item ids taken from the arguments.
 * onViewCreated resets filter, query and search state only on a fresh start, then subscribes
 * observers for participants, conversation, call end, loading, filter, search state and errors.
 * Each change of search state rebuilds the options menu, and onCreateOptionsMenu re-expands the
 * search item and restores the query held by the view model.
 */
package com.torrovo.circuit.ncm.conversation.meetingsummary

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.conversation.meetingsummary.model.CallParticipantsFilterParams
import com.torrovo.circuit.ncm.conversation.meetingsummary.viewmodel.CallParticipantsViewModel

import unnamed.AppComponent
import unnamed.AppResources
import unnamed.BackActionBarConfig
import unnamed.BaseExtensionFragment
import unnamed.ParticipantListAdapter
import unnamed.CallParticipantsAssistedFactory
import unnamed.CallParticipantsObserver
import unnamed.CallParticipantsViewModelFactory
import unnamed.ConversationSwipeBarHandler
import unnamed.FilterParamsObserver
import unnamed.IntentExtras
import unnamed.AppLogger
import unnamed.RxUtils
import unnamed.SearchCollapseListener
import unnamed.SearchQueryListener
import unnamed.ToastObserver
import unnamed.viewBinder

class CallParticipantsFragment : BaseExtensionFragment() {
    private val binder = viewBinder()

    /**
     * This lambda runs only when viewModel is first read, which must be after onAttach because it
     * reads the lateinit callParticipantsVMFactory. Each requireNotNull throws
     * IllegalArgumentException with its message if the arguments bundle or that extra is missing.
     */
    val viewModel: CallParticipantsViewModel by viewModels {
        val args = arguments
        val callId = requireNotNull(args?.getString(IntentExtras.callId)) {
            "The Call Id must be not null"
        }
        val conversationId = requireNotNull(args?.getString(IntentExtras.conversationId)) {
            "The Conversation Id must be not null"
        }
        val itemId = requireNotNull(args?.getString(IntentExtras.conversationItemId)) {
            "The Conversation Item Id must be not null"
        }
        val vmFactory = callParticipantsVMFactory as CallParticipantsAssistedFactory
        CallParticipantsViewModelFactory(
            callId,
            conversationId,
            itemId,
            vmFactory.dependencyProvider.get()
        )
    }

    val recyclerView by binder.c<RecyclerView>(R.id.callParticipantsRecyclerView)
    private val progressBar by binder.c<ProgressBar>(R.id.callParticipantsProgressBar)
    val currentFilterTypeTextView by binder.c<TextView>(R.id.callParticipantsFilterType)

    var adapter: ParticipantListAdapter? = null

    /**
     * Null until the options menu is created. It is kept here so the saved query can be written
     * back into the search field.
     */
    private var searchView: SearchView? = null

    /**
     * Assigned only in onAttach and cast back to CallParticipantsAssistedFactory by the viewModel
     * factory lambda.
     */
    private lateinit var callParticipantsVMFactory: CallParticipantsViewModelFactory.ViewModelArgs
    lateinit var dataStore: AppResources

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val applicationContext = context.applicationContext
        val application = applicationContext as? CircuitApplication
        if (application != null) {
            val appComponent: AppComponent = application.appComponent
            val component = appComponent
            // The component creates its provider on first use
            var dependencyProvider = component.callParticipantsDependencyProvider
            // The provider is stored back on the component, so later attaches reuse the same
            // instance instead of building a new one.
            if (dependencyProvider == null) {
                dependencyProvider = AppComponent.ProviderSwitch(component.self, 73)
                component.callParticipantsDependencyProvider = dependencyProvider
            }
            callParticipantsVMFactory = CallParticipantsAssistedFactory(dependencyProvider)
            dataStore = component.getResourceWrapper()
            // The early return skips the throw below, which is reached only when the application
            // context is not a CircuitApplication.
            return
        }
        val requiredType = CircuitApplication::class.java
        val actualType = applicationContext?.javaClass?.canonicalName
        val notMatchedTypeMessage = { "Expected value type ${requiredType.canonicalName}. Actual is $actualType" }

        // The message names both the expected class and the actual one, or null when the
        // application context itself is null.
        throw ClassCastException(notMatchedTypeMessage.invoke())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.call_participants_menu, menu)

        val searchItem = menu.findItem(R.id.actionParticipantsSearch)
        val actionView = searchItem.actionView
        // The safe cast yields null for a missing action view or any other type, and both cases
        // lead to the ClassCastException below.
        val searchViewImpl = actionView as? SearchView

        if (searchViewImpl != null) {
            searchView = searchViewImpl.also { RxUtils.customizeSearchView(it) }
        } else {
            val requiredType = SearchView::class.java
            val actualType = actionView?.javaClass?.canonicalName

            val notMatchedTypeMessage = { "Expected value type ${requiredType.canonicalName}. Actual is $actualType" }

            throw ClassCastException(notMatchedTypeMessage.invoke())
        }

        // When isSearchEnabled has no value yet, nothing is expanded or restored. With true, the
        // view model state is set again before the item is expanded.
        viewModel.isSearchEnabled.value?.let {
            viewModel.setExpanded(it)
            if (it) {
                searchItem.expandActionView()
            }
        }

        // These listeners are attached after the expandActionView call above, so that programmatic
        // expand does not reach SearchCollapseListener.
        searchView?.setOnQueryTextListener(SearchQueryListener(this))
        searchItem.setOnActionExpandListener(SearchCollapseListener(this))

        // Restore the search query of the expanded SearchView
        viewModel.isSearchEnabled.value?.let {
            if (it) {
                // Passing true submits the restored text through the query listener attached
                // above. clearFocus then takes input focus off the field.
                searchView?.setQuery(viewModel.searchQuery.value, true)
                searchView?.clearFocus()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_call_participants, container, false)
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each filter item maps to one value: previous to FORMER, external to GUEST, moderator to
        // MODERATOR, participant to REGULAR and all to ALL. Home goes through refresh, so Up first
        // closes an open search.
        return when (item.itemId) {
            android.R.id.home -> {
                refresh()
                true
            }
            R.id.actionPreviousFilter -> {
                viewModel.setFilterParams(CallParticipantsFilterParams.FORMER)
                true
            }
            R.id.actionAllFilter -> {
                viewModel.setFilterParams(CallParticipantsFilterParams.ALL)
                true
            }
            R.id.actionExternalFilter -> {
                viewModel.setFilterParams(CallParticipantsFilterParams.GUEST)
                true
            }
            R.id.actionModeratorFilter -> {
                viewModel.setFilterParams(CallParticipantsFilterParams.MODERATOR)
                true
            }
            R.id.actionParticipantFilter -> {
                viewModel.setFilterParams(CallParticipantsFilterParams.REGULAR)
                true
            }
            R.id.actionParticipantsSearch -> {
                viewModel.setExpanded(true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        AppLogger.info(TAG, "Show Call Participants Screen")

        val activity = requireActivity()
        setActionBarStyle(
            BackActionBarConfig(
                activity,
                R.string.res_CallParticipants
            )
        )

        viewModel.let { vm ->
            if (savedInstanceState == null) {
                // The swipe bar is attached only for a non-empty call id, so an id of "" skips it.
                if (vm.callId.isNotEmpty()) {
                    vm.attachSwipeBar()
                }
                vm.setFilterParams(CallParticipantsFilterParams.ALL)
                vm.setSearchQuery("")
                vm.setExpanded(false)
            }

            vm.participants.observe(viewLifecycleOwner, CallParticipantsObserver(this))
            vm.conversation.observe(viewLifecycleOwner, ConversationSwipeBarHandler(this))
            // Only true emissions navigate back; false is ignored.
            vm.callEnded.observe(viewLifecycleOwner) { ended -> if (ended) navigateBack() }
            // GONE rather than INVISIBLE, so the bar takes no layout space when nothing is
            // loading.
            vm.isLoading.observe(viewLifecycleOwner) { progressBar.visibility = if (it) View.VISIBLE else View.GONE }
            vm.filterParams.observe(viewLifecycleOwner, FilterParamsObserver(this))
            // Every emission, true or false, invalidates the menu. That re-runs
            // onCreateOptionsMenu, which reads the new value to expand the search item and restore
            // the query.
            vm.isSearchEnabled.observe(viewLifecycleOwner) { requireActivity().invalidateOptionsMenu() }
            vm.errorMessageRes.observe(viewLifecycleOwner, ToastObserver(this))
        }
    }

    override fun refresh() {
        // With search expanded, this only collapses it and stays on the screen. With false it
        // navigates back. The let block returns Unit, so the elvis branch runs only when
        // isSearchEnabled has no value, and then it also navigates back.
        viewModel.isSearchEnabled.value?.let {
            if (it) {
                viewModel.setExpanded(false)
            } else {
                navigateBack()
            }
        } ?: navigateBack()
    }

    companion object {
        private const val TAG = "CallParticipantsFragment"
    }
}
