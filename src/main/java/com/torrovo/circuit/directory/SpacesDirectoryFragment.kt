/*
 * Shows a searchable, filterable list of spaces and routes taps on a space either to the
 * activity-wide shared view model or to a join-request dialog. onAttach builds the shared
 * component once into StoreHolder and injects the view-model factories and avatar loader. That
 * injection must happen before any view model or the adapter is first used. onViewCreated wires
 * the toolbar, the search view and the LiveData observers. Filter state is copied into the search
 * view model, which sets the label and reruns the search, and the results then drive the list, the
 * progress bar and the empty view.
 */
package com.torrovo.circuit.directory

import com.torrovo.circuit.R

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.directory.filter.Filter
import javax.inject.Inject
import net.mirivio.protobuf.space.Spaces
import unnamed.AppLogger
import unnamed.AppServiceLocator
import unnamed.AvatarLoader
import unnamed.MessageDialogFragment
import unnamed.SearchActionListener
import unnamed.SpacesDirectoryQueryListener
import unnamed.SpaceDirectoryAdapter
import unnamed.SpaceDirectoryListItem
import unnamed.SpaceFilterViewModel
import unnamed.SpaceSearchViewModel
import unnamed.SpacesComponentImpl
import unnamed.SpacesDirectoryClickListener
import unnamed.SpacesFilterMenuListener
import unnamed.SpacesSharedViewModel
import unnamed.StoreHolder
import unnamed.getCachedInstance
import unnamed.lazyFast
import unnamed.viewBinder

class SpacesDirectoryFragment : Fragment(R.layout.fragment_spaces_directory), SpaceDirectoryAdapter.SpaceClickListener {
    private val binder = viewBinder(this)

    private val spacesDirectoryVM: SpaceSearchViewModel by viewModels { directoryViewModelFactory }
    val spacesSharedVM: SpacesSharedViewModel by activityViewModels { spacesSharedVMFactory }
    private val filterDirectoryVM: SpaceFilterViewModel by activityViewModels { filterDirectoryVMFactory }

    private val spacesDirectoryRecycler: RecyclerView by binder.c(R.id.spacesDirectoryRecycler)
    private val toolbar: Toolbar by binder.c(R.id.directory_toolbar)
    private val progressBar: ProgressBar by binder.c(R.id.progressbar)
    private val filterLabel: TextView by binder.c(R.id.filter)
    private val noSpacesView: View by binder.c(R.id.no_spaces)

    /**
     * Last search text applied through updateQuery, kept so that repeated identical queries do not
     * trigger another search.
     */
    private var query: String = ""

    private val searchMenuItem by lazyFast {
        toolbar.menu.findItem(R.id.action_search)
    }

    /**
     * Resolved on first access; if the menu item's action view is not an androidx SearchView,
     * including when it is null, a ClassCastException naming both types is thrown.
     */
    private val searchView by lazyFast {
        val actionView = searchMenuItem.actionView
        actionView as? SearchView
            ?: throw ClassCastException("Expected value type ${SearchView::class.java.canonicalName}. Actual is ${actionView?.javaClass?.canonicalName}")
    }
    /**
     * Lazy because avatarLoader is only set by injection in onAttach; the fragment itself is
     * passed as the click listener.
     */
    private val spacesAdapter: SpaceDirectoryAdapter by lazyFast {
        SpaceDirectoryAdapter(this, avatarLoader)
    }

    @Inject
    lateinit var directoryViewModelFactory: SpaceSearchViewModel.ViewModelFactory

    @Inject
    lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory

    @Inject
    lateinit var filterDirectoryVMFactory: SpaceFilterViewModel.ViewModelFactory

    @Inject
    lateinit var avatarLoader: AvatarLoader


    override fun onSpaceClicked(spaceDirectoryItem: SpaceDirectoryListItem) {
        searchView.clearFocus()
        // The clicked space id is stored before branching so that whichever shared state change
        // follows can read it.
        spacesSharedVM.sharedSpaceItemsHolder.spaceId = spaceDirectoryItem.spaceId

        // Because && binds tighter than ||, a space the user has joined always takes this branch,
        // even if it is disabled or closed. A disabled space the user has not joined matches no
        // branch, so only the id is stored.
        if (!spaceDirectoryItem.isDisabled && !spaceDirectoryItem.isSpaceJoinRequested && spaceDirectoryItem.type == Spaces.Space.Type.OPEN || spaceDirectoryItem.isUserJoinedSpace) {
            spacesSharedVM.setInitialState(true)

        } else if (!spaceDirectoryItem.isDisabled && !spaceDirectoryItem.isSpaceJoinRequested && spaceDirectoryItem.type == Spaces.Space.Type.CLOSED) {
            // Reached for an enabled closed space with no pending join request.
            spacesSharedVM.setEditMode(true)

        } else if (!spaceDirectoryItem.isDisabled && spaceDirectoryItem.isSpaceJoinRequested && spaceDirectoryItem.type == Spaces.Space.Type.CLOSED) {
            val dialogFragmentManager = getChildFragmentManager()
            // Skipped once state is saved, because committing the dialog's show transaction after
            // that point throws.
            if (!dialogFragmentManager.isStateSaved) {
                val title = getString(R.string.res_SpaceJoinRequestDialogTitle)
                val message = getString(R.string.res_SpaceJoinRequestError)

                val dialog = MessageDialogFragment()
                // The dialog receives the error title and message through its arguments rather
                // than through constructor parameters.
                val arguments = bundleOf(
                    "STRING_MESSAGE" to message,
                    "STRING_TITLE" to title,
                )
                dialog.setArguments(arguments)

                dialog.show(dialogFragmentManager, null)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component is created only on the first attach and kept in StoreHolder, so later
        // fragments reuse the same instance.
        if (StoreHolder.store == null) {
            val appServiceLocator = getCachedInstance(context, AppServiceLocator::class.java)
            StoreHolder.store = SpacesComponentImpl(appServiceLocator)
        }
        StoreHolder.store?.injectSpacesDirectory(this)
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // Filters are reset only on a fresh creation; after recreation, the activity-scoped filter
        // view model keeps the user's chosen filter.
        if (savedInstanceState == null) {
            filterDirectoryVM.resetFilters()
        }

        toolbar.setNavigationOnClickListener(SpacesDirectoryClickListener(this))
        toolbar.setOnMenuItemClickListener(SpacesFilterMenuListener(this))

        val dividerDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        spacesDirectoryRecycler.addItemDecoration(dividerDecoration)
        spacesDirectoryRecycler.adapter = spacesAdapter


        // pageTrigger carries a string resource id for the filter label, not text.
        spacesDirectoryVM.pageTrigger.observe(viewLifecycleOwner) {
            if (it != null) {
                filterLabel.setText(it)
            }
        }
        spacesDirectoryVM.spaces.observe(viewLifecycleOwner) {
            if (it != null) {
                spacesAdapter.submitList(it)
                // The progress bar is hidden on the first non-null result and is never shown again
                // by this fragment.
                progressBar.visibility = View.GONE
                noSpacesView.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            }
        }

        filterDirectoryVM.state.observe(viewLifecycleOwner) {
            if (it != null) {
                with(spacesDirectoryVM) {
                    searchData.apply {
                        directoryQueryData = it
                    }

                    val filter = it.filterName
                    // The filter name is matched against Filter enum names; for example, "CLOSED"
                    // maps to res_SpacesFilterClosed, and any unmatched name falls back to the All
                    // label.
                    pageTrigger.postValue(when (filter) {
                        Filter.JOINED.name -> R.string.res_SpacesFilterJoined
                        Filter.REQUESTED.name -> R.string.res_SpacesFilterRequested
                        Filter.CLOSED.name -> R.string.res_SpacesFilterClosed
                        Filter.OPEN.name -> R.string.res_SpacesFilterOpen
                        else -> R.string.res_SpacesFilterAll
                    })

                    // Runs after searchData has been updated, so the new search uses the filter
                    // that was just applied.
                    refreshSearch()
                }
            }
        }

        // Any non-null value, whether true or false, reruns the current search.
        spacesSharedVM.isSearching.observe(viewLifecycleOwner) {
            if (it != null) {
                spacesDirectoryVM.refreshSearch()
            }
        }

        searchMenuItem.setOnActionExpandListener(SearchActionListener(this))
        searchView.setOnQueryTextListener(SpacesDirectoryQueryListener(this))
    }


    companion object {
        private const val TAG = "SpacesDirectoryFragment"

        /**
         * Null queries are ignored. If the user submits "ab" and then "ab" again, the second call
         * does nothing because fragment.query already equals it.
         */
        fun updateQuery(fragment: SpacesDirectoryFragment, query: String?) {
            if (query != null && fragment.query != query) {
                fragment.query = query
                val viewModel = fragment.spacesDirectoryVM
                viewModel.query = query
                viewModel.refreshSearch()
            }
        }
    }
}
