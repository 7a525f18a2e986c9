/*
 * Shows one space's topic feed and routes the user's actions to view models. onAttach injects the
 * fields, and onViewCreated wires the adapter, toolbar and buttons and observes the feed,
 * membership, join, navigation, new-content and search streams. Search runs as a chain: keywords
 * in the activity-shared view model become a query event, the query's results fill matchedTopics,
 * and the feed is invalidated. matchedTopics is the same holder that the feed view model's factory
 * receives. Likes, pins and flags arrive as adapter callbacks and become service calls in view
 * model coroutines.
 */
package com.torrovo.circuit.feed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.features.UsersPopupImpl
import com.torrovo.circuit.feed.viewmodel.PinnedTopicVM
import com.torrovo.circuit.feed.viewmodel.SpacesFeedVM
import com.torrovo.circuit.feed.viewmodel.unpinTopic
import com.torrovo.circuit.search.viewmodel.executeSearch
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.AppServiceLocator
import unnamed.AvatarViewHelper
import unnamed.CompletionCallback
import unnamed.SpacesScreenEvent
import unnamed.DetailsMenuItemListener
import unnamed.DraftCoroutineScope
import unnamed.MatchedTopicsHolder
import unnamed.SearchQuery
import unnamed.SearchQueryData
import unnamed.SearchViewModel
import unnamed.SpaceFeedAdapter
import unnamed.SpaceJoinDialogFragment
import unnamed.SpaceTopicListItem
import unnamed.SpacesComponentImpl
import unnamed.SpacesContentUpdatesViewModel
import unnamed.SpacesFeedClickListener
import unnamed.SpacesFeedViewModelFactory
import unnamed.SpacesFeedVmProvider
import unnamed.SpacesSharedViewModel
import unnamed.SpanFactory
import unnamed.StoreHolder
import unnamed.awaitCallCompletion
import unnamed.getCachedInstance

/**
 * The topic feed of the space held in the shared space items: its topics page by page, newest
 * first, with likes, pins and flags on each topic, a search that narrows the feed to the matched
 * topics, and a bar that starts a new topic.
 */
class SpacesFeedFragment : Fragment(), SpaceFeedAdapter.SpaceFeedListener {

    companion object {
        private const val TAG = "SpacesFeedFragment"

        /** Ends a search: the feed shows all its topics again. */
        @JvmStatic
        fun resetSearch(fragment: SpacesFeedFragment) {
            // Clearing the keywords first means their observer sees null and starts no query.
            // Clearing the results then runs the results observer, which empties matchedTopics,
            // removes the toolbar subtitle and invalidates the feed.
            AppLogger.userAction(TAG, "Reset search")
            fragment.spacesSharedVM.searchKeywords.value = null
            fragment.searchViewModel.searchResults.value = null
        }
    }

    /**
     * These lateinit fields are filled by injectSpacesFeed in onAttach, and reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var searchViewModelFactory: SearchViewModel.ViewModelFactory

    @Inject
    lateinit var spacesFeedVMFactory: SpacesFeedVmProvider

    @Inject
    lateinit var pinnedTopicViewModelFactory: PinnedTopicVM.Factory

    @Inject
    lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory

    @Inject
    lateinit var draftPresenter: DraftCoroutineScope

    @Inject
    lateinit var contentUpdatesVMFactory: SpacesContentUpdatesViewModel.ViewModelFactory

    @Inject
    lateinit var navigationHelper: SpanFactory

    @Inject
    lateinit var avatarDelegate: AvatarViewHelper

    @Inject
    lateinit var usersPopup: UsersPopupImpl

    /**
     * Scoped to the activity, so its keywords, space items and UI events outlive this fragment's
     * view.
     */
    val spacesSharedVM: SpacesSharedViewModel by activityViewModels { spacesSharedVMFactory }

    /**
     * Scoped to this fragment, and built on first access with an injected factory, so it can be
     * read only after onAttach.
     */
    val searchViewModel: SearchViewModel by viewModels { searchViewModelFactory }

    val pinnedTopicViewModel: PinnedTopicVM by viewModels { pinnedTopicViewModelFactory }

    val contentUpdatesVM: SpacesContentUpdatesViewModel by activityViewModels { contentUpdatesVMFactory }

    /** The topics of the last search; empty when no search is active. */
    private val matchedTopics = MatchedTopicsHolder(mutableListOf())

    /**
     * The factory gets the holder this fragment rewrites on each search result, and a fresh
     * instance from the provider. The view model is created on first access, when spaceId is also
     * resolved from the shared view model.
     */
    val spacesFeedVM: SpacesFeedVM by viewModels {
        SpacesFeedViewModelFactory(spaceId, spacesSharedVM.topicLastUpdates, matchedTopics,
            spacesFeedVMFactory.provider.get())
    }

    /** Read once: the feed shows the space that was current when it opened. */
    val spaceId: String by lazy {
        spacesSharedVM.sharedSpaceItemsHolder.spaceId
    }

    /**
     * Set only between onViewCreated and onDestroyView. onTopicMenuClicked reads it and does
     * nothing while it is null.
     */
    private var adapter: SpaceFeedAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component is built once and kept in StoreHolder. A later attach finds it there and
        // only injects.
        if (StoreHolder.store == null) {
            StoreHolder.store =
                SpacesComponentImpl(getCachedInstance(context, AppServiceLocator::class.java))
        }
        StoreHolder.store?.injectSpacesFeed(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_spaces_feed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.info(TAG, "onViewCreated")
        // The space's draft count is read once here and passed as a number, so drafts made later
        // do not change it until the view is created again.
        val feedAdapter = SpaceFeedAdapter(
            this, navigationHelper, avatarDelegate, draftPresenter.draftManager.getDrafts(spaceId).size
        )
        adapter = feedAdapter
        view.findViewById<RecyclerView>(R.id.spacesFeedRecycler).adapter = feedAdapter

        val toolbar = view.findViewById<Toolbar>(R.id.feedToolbar)
        toolbar.inflateMenu(R.menu.spaces_feed_menu)
        toolbar.setOnMenuItemClickListener(DetailsMenuItemListener(this))
        toolbar.setNavigationOnClickListener {
            // Back first ends a search; without one it closes the feed.
            if (matchedTopics.matchedTopics.isNotEmpty()) {
                SpacesFeedClickListener(this).onClick(it)
            } else {
                spacesSharedVM.uiEvents.setValue(SpacesScreenEvent.InitialState(false))
            }
        }
        val newTopicBar = view.findViewById<Button>(R.id.spaces_feed_bottom_bar)
        newTopicBar.setOnClickListener {
            AppLogger.userAction(TAG, "Tapped new topic")
            // The tap is not handled here but posted as an event on the activity-shared uiEvents.
            spacesSharedVM.uiEvents.setValue(SpacesScreenEvent.ErrorState(true))
        }

        // Each paged list replaces the adapter's list, and observing with viewLifecycleOwner stops
        // delivery after onDestroyView.
        spacesFeedVM.pagedFeedLive.observe(viewLifecycleOwner) { feedAdapter.submitList(it) }
        val joinButton = view.findViewById<Button>(R.id.joinSpaceButton)
        joinButton.setOnClickListener {
            AppLogger.userAction(TAG, "Tapped join")
            spacesFeedVM.sendJoinRequest()
        }
        spacesFeedVM.spaceNameLive.observe(viewLifecycleOwner) {
            toolbar.title = it
            // The space has loaded: a user it has no data for is no member and may join it.
            if (spacesFeedVM.isUserActive.value == null) joinButton.visibility = View.VISIBLE
        }
        spacesFeedVM.isUserActive.observe(viewLifecycleOwner) { active ->
            // Only members of the space write topics and act on them.
            feedAdapter.isEditable = active == true
            newTopicBar.visibility = if (active == true) View.VISIBLE else View.GONE
            // Only true hides the join button and shows the new-topic bar; false and null both
            // leave the user as a non-member.
            joinButton.visibility = if (active == true) View.GONE else View.VISIBLE
            // The list itself has not changed, so every row is rebound here to pick up the new
            // isEditable.
            feedAdapter.notifyDataSetChanged()
        }
        spacesFeedVM.joinRequestEvents.observe(viewLifecycleOwner) { joined ->
            // The space is joined: its name shows for a moment and the feed becomes the member's.
            spacesFeedVM.isUserActive.value = joined.joined
            // Setting isUserActive above runs the membership observer. The dialog is skipped once
            // the state is saved, because committing the fragment transaction then throws
            // IllegalStateException.
            if (!childFragmentManager.isStateSaved) {
                SpaceJoinDialogFragment().apply { arguments = bundleOf("spaceName" to joined.spaceName) }
                    .show(childFragmentManager, null)
            }
        }
        spacesFeedVM.navigationLive.observe(viewLifecycleOwner) { navigation ->
            if (navigation is SpacesFeedVM.Navigation.OpenTopic) {
                // Only OpenTopic is acted on, and the space name passed along is null if it has
                // not loaded yet.
                spacesSharedVM.openSpaceTopic(spaceId, navigation.topicId, spacesFeedVM.spaceNameLive.value)
            }
        }
        contentUpdatesVM.feedPillVisible.observe(viewLifecycleOwner) { newContent ->
            if (newContent == true) {
                // Only a true value does anything: the pill flag is reset first, then the feed is
                // refreshed.
                contentUpdatesVM.setFeedNewContentPill(false)
                spacesFeedVM.refreshFeed()
            }
        }

        spacesSharedVM.searchKeywords.observe(viewLifecycleOwner) { keywords ->
            if (!keywords.isNullOrEmpty()) {
                // Null or empty keywords start no query, so clearing them leaves the old results
                // in place until searchResults is cleared too, as resetSearch does.
                searchViewModel.events.value = SearchQueryData(spaceId, SearchQuery(keywords))
            }
        }
        // The search runs in the search view model's coroutine scope, and a null query is ignored.
        searchViewModel.events.observe(viewLifecycleOwner) { query ->
            query?.let { searchViewModel.launch { searchViewModel.executeSearch(it) } }
        }
        searchViewModel.searchResults.observe(viewLifecycleOwner) { results ->
            searchViewModel.lastResults = results
            // Null results empty the holder, so the feed shows all topics again. toMutableList
            // copies the matched topics into a new list that the results object does not share.
            matchedTopics.matchedTopics = results?.matchedTopics?.toMutableList() ?: mutableListOf()
            toolbar.subtitle = if (results == null) null else spacesSharedVM.searchKeywords.value
            // Invalidating makes the feed load again with the holder's new contents.
            spacesFeedVM.invalidateFeed()
        }
        // Set before any pin action, and set again in onTopicPinned.
        pinnedTopicViewModel.spaceId = spaceId
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onTopicClicked(topicId: String) {
        AppLogger.userAction(TAG, "Tapped topic")
        // The feed opens a topic only in the navigationLive observer, on an OpenTopic value.
        spacesFeedVM.openTopic(topicId)
    }

    override fun onItemClicked(spaceTopic: SpaceTopicListItem) {
        spacesFeedVM.openTopic(spaceTopic.topicId)
    }

    override fun onTopicLiked(topicId: String, add: Boolean, onComplete: CompletionCallback) {
        // The service comes from the pinned topic view model, but the call runs in the feed view
        // model's scope. A failed call is logged and the caller's callback is never invoked.
        val spaceService = pinnedTopicViewModel.spaceService
        spacesFeedVM.launch {
            try {
                if (add) {
                    // awaitCallCompletion suspends until the call completes, and the callback runs
                    // only after success.
                    spaceService.likeItem(topicId).awaitCallCompletion()
                    onComplete.onPinned()
                } else {
                    spaceService.unlikeItem(topicId).awaitCallCompletion()
                    onComplete.onUnpinned()
                }
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    override fun onTopicPinned(topicId: String, pin: Boolean) {
        pinnedTopicViewModel.spaceId = spaceId
        pinnedTopicViewModel.launch {
            if (pin) {
                try {
                    // A new pin goes after the pinned topics already there.
                    pinnedTopicViewModel.spaceService.pinTopic(
                        spaceId, topicId, pinnedTopicViewModel.pinnedTopicsRepo.pinnedTopics.size
                    ).awaitCallCompletion()
                } catch (e: Exception) {
                    AppLogger.errorWithThrowable(TAG, e)
                }
            } else {
                pinnedTopicViewModel.unpinTopic(topicId)
            }
            // Reloads the pinned topics after either branch, including after a pin failure that
            // was logged.
            pinnedTopicViewModel.loadPinnedTopics()
        }
    }

    override fun onTopicMenuClicked(topicId: String, anchor: View?) {
        // Finds the topic by id in the adapter's current list. The method returns with no action
        // if the view is gone or the topic is not in that list.
        val topic = adapter?.currentList?.firstOrNull { it?.topicId == topicId } ?: return
        // The topic's current flag state goes along with its id, and the view model toggles from
        // that state.
        spacesFeedVM.toggleTopicFlag(topic.isFlagged, topicId)
    }
}
