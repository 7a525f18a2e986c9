/*
 * Hosts a spaces search screen: a search field with scope chips, a results list, a match count and
 * a progress bar. onAttach injects the view model factories and the avatar loader, so those
 * lateinit fields must be set before the lazy view models or the results adapter are first used.
 * onCreateView builds the binding, and onViewCreated wires the listeners and binds LiveData
 * observers to the view lifecycle. Typed queries, scope clicks and result clicks go into the
 * fragment's view model and the activity-wide SpacesSharedViewModel. A tag search mode survives
 * recreation through the Bundle, and hiding runs a closing circular reveal followed by a delayed
 * runnable.
 */
package com.torrovo.circuit.search.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.search.model.SearchItemType
import com.torrovo.circuit.search.viewmodel.BasicSpacesSearchVM
import unnamed.AppLogger
import unnamed.AppServiceLocator
import unnamed.AvatarLoader
import unnamed.BasicSpacesSearchObserver
import unnamed.Layouts
import unnamed.InfoDialogFragment
import unnamed.SearchCloseListener
import unnamed.SearchFocusListener
import unnamed.SearchFragmentPreDrawListener
import unnamed.SearchQuery
import unnamed.SearchQueryObserver
import unnamed.SearchResultObserver
import unnamed.SearchResultsCallback
import unnamed.SearchScopeAdapter
import unnamed.SearchScopeItem
import unnamed.BasicSpacesSearchStateObserver
import unnamed.StoreHolder
import unnamed.ShowMessageRunnable
import unnamed.ShowSpacesSearchRunnable
import unnamed.SpaceFragmentInjector
import unnamed.SpaceSelectorAdapter
import unnamed.SpacesBasicSearchBinding
import unnamed.SpacesComponentImpl
import unnamed.SpacesSearchMatchesObserver
import unnamed.SpacesSharedViewModel
import unnamed.StringResourceIds
import unnamed.ThrottledQueueProcessor
import unnamed.ViewIds
import unnamed.getCachedInstance

class BasicSpacesSearchFragment : Fragment(), SearchScopeAdapter.ClickListener {

    private var _binding: SpacesBasicSearchBinding? = null
    /**
     * Throws from requireNotNull outside the window between onCreateView and onDestroyView, so
     * callers that may run later check view first.
     */
    val binding get() = requireNotNull(_binding)
    lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory
    val spacesSharedVM by activityViewModels<SpacesSharedViewModel> { spacesSharedVMFactory }
    lateinit var basicSpacesSearchViewModelFactory: BasicSpacesSearchVM.Factory
    val basicSpacesSearchViewModel by viewModels<BasicSpacesSearchVM> { basicSpacesSearchViewModelFactory }
    /** The same view model, under the name the search listeners use. */
    val basicSpacesSearchVM: BasicSpacesSearchVM get() = basicSpacesSearchViewModel
    lateinit var avatarLoader: AvatarLoader
    private var tagSearchActive = false
    /**
     * Handed to the shared items holder whenever an open or joined space is picked from the
     * results.
     */
    var emptyAvatarState = SearchQuery()
    /**
     * When false, text edits in the search field leave the selected scope alone.
     */
    var queryChangeEnabled= true

    /**
     * Passes this fragment as its ClickListener, so scope chip taps arrive in onItemClick.
     */
    val scopesAdapter by lazy { SearchScopeAdapter(this) }

    val resultsAdapter by lazy {
        // In tag mode, every click first reopens search, asks for the keyboard and posts a
        // SpaceExit. After that, only the first matching branch runs: an item flagged both open
        // and closed takes the open branch.
        SpaceSelectorAdapter({ item ->
            if (tagSearchActive) {
                spacesSharedVM.searchVisible.postValue(true)
                spacesSharedVM.showKeyboardRequest()
                spacesSharedVM.navigation.postValue(SpacesSharedViewModel.ProfileNavigation.SpaceExit(true))
            }
            if (item.isOpenSpace || item.isUserJoinedSpace) {
                spacesSharedVM.sharedSpaceItemsHolder.setSearchQuery(emptyAvatarState)
                spacesSharedVM.sharedSpaceItemsHolder.spaceId = item.spaceId
                spacesSharedVM.setInitialState(true)

            } else if (item.isClosedSpace) {
                spacesSharedVM.sharedSpaceItemsHolder.spaceId = item.spaceId
                spacesSharedVM.setEditMode(true)
            } else if (item.isSpaceJoinRequested){
                // Showing a dialog commits a fragment transaction, which fails once state is
                // saved, so a click in that window shows nothing.
                if(!childFragmentManager.isStateSaved) {
                    val m = InfoDialogFragment.newInstance(getString(StringResourceIds.res_SpaceJoinRequestDialogTitle),getString(StringResourceIds.res_SpaceJoinRequestError))
                    m.show(childFragmentManager, null)
                }
            }
        }, avatarLoader)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The store lives in a static holder and is built on the first attach only; later attaches
        // and other fragments reuse it.
        if (StoreHolder.store == null) {
            val component = getCachedInstance(
                context,
                AppServiceLocator::class.java
            )
            StoreHolder.store = SpacesComponentImpl(component)
        }
        StoreHolder.store?.injectBasicSearch(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root must be a ConstraintLayout; it is passed twice to the binding, as root and as
        // layout.
        val view = inflater.inflate(Layouts.fragment_spaces_basic_search, container, false)
        val layout = view as ConstraintLayout
        // binds each required view; the id of the first missing one is reported below
        var missingId = ViewIds.search_list
        run {
            val searchList = view.findViewById<RecyclerView>(missingId) ?: return@run
            missingId = ViewIds.search_matches
            val searchMatches = view.findViewById<TextView>(missingId) ?: return@run
            missingId = ViewIds.search_no_results
            val searchNoResults = view.findViewById<TextView>(missingId) ?: return@run
            missingId = ViewIds.search_progress
            val searchProgress = view.findViewById<ProgressBar>(missingId) ?: return@run
            missingId = ViewIds.search_view
            val searchView = view.findViewById<SearchView>(missingId) ?: return@run
            missingId = ViewIds.spaces_basic_search_divider
            val divider = view.findViewById<View>(missingId) ?: return@run
            missingId = ViewIds.toolbar
            val toolbar = view.findViewById<Toolbar>(missingId) ?: return@run
            _binding = SpacesBasicSearchBinding(layout, layout, searchList, searchMatches, searchNoResults,
                searchProgress, searchView, divider, toolbar)
            // Returns from onCreateView itself, so the throw below only runs after a return@run.
            // For example, a missing search_view leaves missingId at that id when the message is
            // built.
            return binding.root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        AppLogger.info(TAG,"onDestroyView")
        // The fragment can outlive its view on the back stack, so the binding is dropped to
        // release the old views.
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Stops the throttling executor along with the fragment that holds it, so a view recreated
        // from the back stack still gets its items processed.
        synchronized(debouncer){
            // Locking on the debouncer keeps shutdown from overlapping any other block that
            // synchronizes on it.
            debouncer.executor.shutdown()
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The query is kept in the view model, which survives recreation; the tag flag and the
        // query a tag search restarts with go into the Bundle.
        basicSpacesSearchViewModel.lastQuery= basicSpacesSearchViewModel.query
        outState.putBoolean(TAG_SEARCH_FLAG, tagSearchActive)
        // The query is saved even outside tag mode, but it is read back only when the flag is
        // true.
        outState.putString(TAG_STRING_FLAG, basicSpacesSearchViewModel.query)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG,"onViewCreated")
            super.onViewCreated(view, savedInstanceState)
            // Taps on the bare root layout and on the toolbar's navigation icon both close the
            // search UI.
            binding.layout.setOnClickListener { hideSearchUi(this) }
            binding.toolbar.setNavigationOnClickListener { hideSearchUi(this) }
            view.viewTreeObserver.addOnPreDrawListener(SearchFragmentPreDrawListener(this, view))

            // Expands the search field immediately rather than showing it as an icon.
            binding.searchView.isIconified = false
            binding.searchView.setOnQueryTextListener(SearchQueryListener())
            binding.searchView.setOnCloseListener(SearchCloseListener(this))
            binding.searchView.setOnQueryTextFocusChangeListener(SearchFocusListener(this))

            // Observers tied to viewLifecycleOwner are removed in onDestroyView, so rebinding them
            // on each new view adds no duplicates.
            basicSpacesSearchViewModel.searchStateEvent.observe(viewLifecycleOwner, BasicSpacesSearchStateObserver(this))
            basicSpacesSearchViewModel.searchItemsLiveData.observe(viewLifecycleOwner, SearchResultObserver(this))
            basicSpacesSearchViewModel.searchRequestEvent.observe(viewLifecycleOwner, SearchQueryObserver(this))
            basicSpacesSearchViewModel.spaceItemsLiveData.observe(viewLifecycleOwner, SearchResultsCallback<Any?>(this))
            basicSpacesSearchViewModel.resultCountLiveData.observe(viewLifecycleOwner,SpacesSearchMatchesObserver(this))
            spacesSharedVM.keyboardRequest.observe(viewLifecycleOwner,BasicSpacesSearchObserver<Boolean>(this))
            // On first creation, a pending tag comes from the shared holder's active state and the
            // holder's message is then cleared. On recreation, the tag comes from the Bundle
            // instead.
            if (savedInstanceState == null) {
                val holder = spacesSharedVM.sharedSpaceItemsHolder
                val activeItem = holder.getActiveState()
                activeItem.nextCursor?.let {
                    startTagSearch(it)
                    spacesSharedVM.sharedSpaceItemsHolder.setMessage(null)

                }
            } else {
                if (savedInstanceState.getBoolean(TAG_SEARCH_FLAG, false))
                    // A missing string falls back to an empty tag.
                    startTagSearch(savedInstanceState.getString(TAG_STRING_FLAG, ""))
            }


    }

    override fun onItemClick(item: SearchScopeItem) {
        basicSpacesSearchViewModel.onSearchItemSelected(item)
    }

    /**
     * Needs a live binding. It switches the view model to a single tag scope with labels disabled,
     * stores the tag as the query, selects that scope and posts a has-query state, in that order.
     */
    fun startTagSearch(tag: String) {
        tagSearchActive = true
        binding.searchView.clearFocus()
        with(basicSpacesSearchViewModel) {
            labelsDisabled = true
            scopeItems.clear()
            scopeItems.add(SearchScopeItem(SearchItemType.SCOPE_TAGS, ""))
            setQuery(tag)
            onSearchItemSelected(SearchScopeItem(SearchItemType.SCOPE_TAGS))
            searchStateEvent.postValue(BasicSpacesSearchVM.SearchState.HasQueryState(true))
        }

    }

    inner class SearchQueryListener() : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            // The trimmed text is stored first. A blank submit such as "   " then resets
            // everything: searching off, query empty, count 0, an empty post, and the scope back
            // to defaultIndex.
            basicSpacesSearchViewModel.setQuery(query.trim())
            if (query.isBlank()) {
                with(basicSpacesSearchViewModel) {
                    setSearching(false)
                    setQuery("")
                    updateResultCount(0)
                    postEmpty(false)
                    selectedScope = defaultIndex
                }
            }
            // Returning true marks the submit as handled, so SearchView runs no default action.
            return true
        }

        override fun onQueryTextChange(query: String): Boolean {
            if (queryChangeEnabled){
                // The new text itself is not passed on; each change only re-selects the tag scope
                // in tag mode, or the all scope otherwise.
                basicSpacesSearchViewModel.onSearchItemSelected(SearchScopeItem(if (tagSearchActive) SearchItemType.SCOPE_TAGS else SearchItemType.SCOPE_ALL))
            }
            return true
        }
    }

    /**
     * The clipping circle is centered at the view's right and top edge values. Its radius is the
     * view's diagonal, so a 300 by 400 view gives 500: closing shrinks it from 500 to 0, and
     * opening grows it from 0 to 500.
     */
    fun animateCircularReveal(view: View, isAnimateClose: Boolean) {

        val initialWidth = view.width
        val initialHeight = view.height

        // get the center for the clipping circle
        val cx = view.right
        val cy = view.top
        // get the final radius for the clipping circle
        val finalRadius: Float = Math.hypot(
            initialWidth.toDouble(),
            initialHeight.toDouble()
        ).toFloat()

        // create the animator for this view
        val anim =
            if (isAnimateClose)
                ViewAnimationUtils.createCircularReveal(view, cx, cy, finalRadius, 0f)
            else
                ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, finalRadius)
        // 300 ms, the same value as animationDelay.
        anim.duration = 300

        anim.interpolator=
            AnimationUtils.loadInterpolator(
                context,
                android.R.interpolator.fast_out_slow_in
            )
        anim.start()
    }


    /**
     * Created with the fragment itself, not its view, so it is shut down in onDestroy rather than
     * onDestroyView.
     */
    val debouncer = object :ThrottledQueueProcessor<Boolean>(200) {
        override fun process(item: Boolean) {
            // Posting to the main looper makes ShowMessageRunnable run on the UI thread, whatever
            // thread calls process.
            Handler(Looper.getMainLooper()).post(ShowMessageRunnable(this@BasicSpacesSearchFragment, item))
        }
    }

    companion object {

        private const val TAG = "BasicSpacesSearchFragment"

        /**
         * Scope index restored when a blank query is submitted.
         */
        const val defaultIndex: Int = 0

        const val TAG_SEARCH_FLAG = "TAG_SEARCH_FLAG"
        const val TAG_STRING_FLAG = "TAG_STRING_FLAG"

        /**
         * Matches the reveal duration, so the runnable posted by hideSearchUi runs once the
         * closing animation has had its full length.
         */
        const val animationDelay = 300L


        /**
         * Kept in the companion so listeners holding only the fragment can call it. The closing
         * animations run only while the view exists, but the false message is queued and the
         * delayed runnable is posted in every case.
         */
        fun hideSearchUi(fragment: BasicSpacesSearchFragment) {
            fragment.debouncer.enqueue(false)
            fragment.view?.let {
                fragment.binding.searchView.let { v -> fragment.animateCircularReveal(v, true) }
                fragment.binding.searchList.let { v -> fragment.animateCircularReveal(v, true) }
            }

            Handler(Looper.getMainLooper()).postDelayed(ShowSpacesSearchRunnable(fragment),animationDelay)
        }
    }
}
