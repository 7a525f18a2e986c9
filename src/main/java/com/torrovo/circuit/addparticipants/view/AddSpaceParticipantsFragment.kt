/*
 * Lets the user search for people and collect them into a list to add to a space. Each typed query
 * is written to the view model's searchQuery, passed through debounce and coMapLiveData into a
 * search, and observers render the results, loading state and added list. The add and remove
 * callbacks keep addedParticipants free of duplicate ids. Injection happens in onAttach, before
 * either view model is first read. spaceId comes from the activity-scoped shared view model, so
 * its holder must already carry a space id.
 */
package com.torrovo.circuit.addparticipants.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.addparticipants.model.SearchParticipant
import com.torrovo.circuit.addparticipants.searchview.SpaceParticipantsSearchView
import com.torrovo.circuit.addparticipants.viewmodel.AddSpaceParticipantsVM
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AddChipRunnable
import unnamed.AddParticipantsDialog
import unnamed.AddParticipantsObserver
import unnamed.AddSpaceParticipantsClickListener
import unnamed.AddSpaceParticipantsToolbarListener
import unnamed.AddParticipantsVmFactory
import unnamed.SpaceParticipantsViewModelFactory
import unnamed.AppLogger
import unnamed.AppServiceLocator
import unnamed.ColorIds
import unnamed.getCachedInstance
import unnamed.LayoutIds
import unnamed.AddSpaceParticipantsStateObserver
import unnamed.SearchParticipantAdapter
import unnamed.ViewState
import unnamed.ShowParticipantsHintRunnable
import unnamed.SpaceParticipantsObserver
import unnamed.SpacesComponentImpl
import unnamed.SpacesSharedViewModel
import unnamed.StoreHolder
import unnamed.ViewIds
import unnamed.debounce
import unnamed.hideSoftKeyboard
import unnamed.coMapLiveData
import unnamed.createBinder

class AddSpaceParticipantsFragment :
    Fragment(LayoutIds.fragment_add_space_participants),
    SpaceParticipantsSearchView.ParticipantsSearchListener,
    AddParticipantsDialog.Listener,
    SearchParticipantAdapter.SearchParticipantListener {

    private val binder = createBinder(this)
    private val toolbar: Toolbar by binder.c(ViewIds.space_add_participants_toolbar)
    private val searchView: SpaceParticipantsSearchView by binder.c(ViewIds.space_add_participants_search_view)
    val recyclerView: RecyclerView by binder.c(ViewIds.space_add_participants_recycler)
    val progressBar: ProgressBar by binder.c(ViewIds.space_add_participants_progress)
    val noResultsText: TextView by binder.c(ViewIds.space_add_participants_no_results)

    @Inject
    lateinit var presenter: SearchParticipantAdapter

    @Inject
    lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory

    val spacesSharedVM: SpacesSharedViewModel by activityViewModels {
        spacesSharedVMFactory
    }

    /**
     * Lazy, so the id is read only on first use, once the shared view model exists; a null id
     * throws IllegalArgumentException with this message.
     */
    private val spaceId: String by lazy {
        requireNotNull(spacesSharedVM.sharedSpaceItemsHolder.spaceId) { "The spacesSharedVM must be not null" }
    }

    @Inject
    lateinit var addSpaceParticipantsVMFactory: SpaceParticipantsViewModelFactory.Factory

    val addSpaceParticipantsVM: AddSpaceParticipantsVM by viewModels {
        // The injected factory must be an AddParticipantsVmFactory, or this cast throws
        // ClassCastException when the view model is first created.
        val creator = addSpaceParticipantsVMFactory as AddParticipantsVmFactory
        SpaceParticipantsViewModelFactory(spaceId, creator.provider.get())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The store is built only when none exists and is kept for later attachments; injection
        // must run before any @Inject field or view-model delegate is read.
        if (StoreHolder.store == null) {
            val appServiceLocator =
                getCachedInstance(context, AppServiceLocator::class.java)
            StoreHolder.store = SpacesComponentImpl(appServiceLocator)
        }
        StoreHolder.store?.injectAddParticipants(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        searchView.setParticipantsSearchListener(this)

        searchView.setDropDownBackgroundDrawable(
            searchView.resources.getDrawable(
                ColorIds.grey_edit_text_bg, null
            )
        )

        // Posted to the main looper, so the hint runs on a later message-loop turn, after
        // onViewCreated returns.
        Handler(Looper.getMainLooper()).post(ShowParticipantsHintRunnable(this))

        toolbar.setNavigationOnClickListener(AddSpaceParticipantsClickListener(this))
        toolbar.setOnMenuItemClickListener(AddSpaceParticipantsToolbarListener(this))

        val vm = addSpaceParticipantsVM

        // The window passed to debounce is 500L; each value that passes it is mapped through
        // searchResultParticipants inside coMapLiveData.
        val searchResultsData = vm.searchQuery.debounce(500L)
            .coMapLiveData { query -> vm.searchResultParticipants(query) }

        searchResultsData.observe(viewLifecycleOwner, SpaceParticipantsObserver(this))
        vm.addedParticipants.observe(viewLifecycleOwner, AddParticipantsObserver(vm, this))
        vm.searchState.observe(viewLifecycleOwner, AddSpaceParticipantsStateObserver<ViewState>(this))
        // Each added event hides the keyboard and turns off notifications on the shared view
        // model.
        vm.participantsAddedEvent.observe(viewLifecycleOwner) { hideKeyboard(this); spacesSharedVM.setNotificationsEnabled(false) }
        // The add action's enabled flag copies each isLoading value; if the menu has no such item,
        // the safe call skips it.
        vm.isLoading.observe(viewLifecycleOwner) { toolbar.menu.findItem(ViewIds.action_add_participant)?.isEnabled = it }
    }

    override fun onParticipantSelected(participant: SearchParticipant) {
        // Example: text "Ann, jo" (length 7) with term "jo" (length 2) replaces range 5 to 7,
        // leaving "Ann, ".
        val text = searchView.text
        // Drop the typed search term before the participant is turned into a chip
        text.replace(text.length - searchView.currentSearchTerm().length, text.length, "")
        // Posted to the search view, so the chip is added on a later turn, after the typed term
        // has been removed.
        searchView.post(AddChipRunnable(searchView, participant, ""))
    }

    override fun onSearchQueryClicked(participantId: String) {
        spacesSharedVM.openProfile(participantId)
    }

    override fun onParticipantAdded(participant: SearchParticipant) {
        val vm = addSpaceParticipantsVM
        val participants = vm.addedParticipants.value ?: emptyList()
        // A participant whose id is already present is ignored. Otherwise a new list is assigned
        // rather than mutating the old one, so observers receive a fresh value.
        if (participants.none { it.id == participant.id }) {
            vm.addedParticipants.value = participants.toMutableList().apply { add(participant) }
        }
    }

    override fun onParticipantRemoved(participant: SearchParticipant) {
        val vm = addSpaceParticipantsVM
        // With no list yet there is nothing to remove; filter drops every entry sharing the id.
        val participants = vm.addedParticipants.value ?: return
        vm.addedParticipants.value = participants.filter { it.id != participant.id }
    }

    override fun onQueryChanged(query: String) {
        val vm = addSpaceParticipantsVM
        // A blank query sets no Loading state but is still written to searchQuery below.
        if (query.isNotBlank()) {
            vm.searchState.value = ViewState.Loading
        }
        vm.searchQuery.value = query
    }

    override fun onCancelClicked(dialogTag: String) {
        // Nothing to do
    }

    override fun onAddClicked(dialogTag: String) {
        val vm = addSpaceParticipantsVM
        // A null list sends nothing; an empty list is still passed to addParticipants.
        val participants = vm.addedParticipants.value ?: return
        vm.addParticipants(participants)
    }

    companion object {
        private const val TAG = "AddSpaceParticipantsFragment"

        @JvmStatic
        fun hideKeyboard(owner: AddSpaceParticipantsFragment) {
            // When the fragment has no activity, nothing happens.
            owner.activity?.let { hideSoftKeyboard(it, owner.view, TAG) }
        }
    }
}
