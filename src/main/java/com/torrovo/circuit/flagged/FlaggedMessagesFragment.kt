/*
 * Shows the user's flagged messages in a paged list. onAttach creates the shared component on
 * first use and injects this fragment; this must happen before the view models, whose factories
 * are injected fields, or the adapter are first touched. onCreateView builds the view binding by
 * hand, onViewCreated wires the recycler, toolbar and observers, and onDestroyView drops the
 * binding. Item clicks go to the activity-scoped shared view model for navigation or to this
 * fragment's own view model, and list data and load state come back through LiveData observed on
 * the view lifecycle.
 */
package com.torrovo.circuit.flagged

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import unnamed.AppServiceLocator
import unnamed.AvatarViewHelper
import unnamed.FlaggedItemAdapter
import unnamed.FlaggedMessagesObserver
import unnamed.FlaggedStateObserver
import unnamed.Layouts
import unnamed.AppLogger
import unnamed.SpacesComponentImpl
import unnamed.SpacesFlaggedMessagesBinding
import unnamed.SpacesSharedViewModel
import unnamed.SpacesScreenEvent
import unnamed.StoreHolder
import unnamed.ViewIds
import unnamed.ViewState
import unnamed.getCachedInstance
import androidx.recyclerview.widget.DividerItemDecoration

class FlaggedMessagesFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; getBinding throws when it is read outside
     * that window.
     */
    private var binding: SpacesFlaggedMessagesBinding? = null

    private val getBinding: SpacesFlaggedMessagesBinding
        get() = requireNotNull(binding)

    @Inject
    lateinit var flaggedMessagesVMFactory: FlaggedMessagesVM.Factory

    @Inject
    lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory

    /**
     * The factory lambda runs only on first access to the view model, which is after injection in
     * onAttach.
     */
    private val flaggedMessagesVM: FlaggedMessagesVM by viewModels(factoryProducer = { flaggedMessagesVMFactory })

    val spacesSharedVM: SpacesSharedViewModel by activityViewModels(factoryProducer = { spacesSharedVMFactory })


    @Inject
    lateinit var avatarDelegate: AvatarViewHelper

    private val listener: FlaggedItemAdapter.ItemClickListener = object : FlaggedItemAdapter.ItemClickListener {
        override fun onFlagActionClicked(spaceId: String, topicId: String, messageComponentId: String) {
            spacesSharedVM.openSpaceTopic(spaceId, topicId, messageComponentId)
        }

        override fun onHashTagClicked(userId: String) {
            spacesSharedVM.openProfile(userId)
        }

        // Reply clicks unflag the item through this fragment's view model rather than navigating.
        override fun onReplyClicked(itemId: String) {
            flaggedMessagesVM.unFlagItem(itemId)
        }
    }

    /**
     * Built lazily because it needs avatarDelegate, which is injected only in onAttach.
     */
    val adapter by lazy { FlaggedItemAdapter(listener, avatarDelegate) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component is created once and kept in StoreHolder, so later attaches reuse it
        // instead of building a new one.
        if (StoreHolder.store == null) {
            val appServiceLocator = getCachedInstance(context, AppServiceLocator::class.java)
            StoreHolder.store = SpacesComponentImpl(appServiceLocator)
        }
        (StoreHolder.store)?.injectFlaggedMessages(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(Layouts.fragment_spaces_flagged_messages, null, false)
        // Bind the required child views; a missing one fails with its resource name
        var id = ViewIds.app_bar_layout
        // Each lookup stores its ID in id before searching, so the ID left there on failure names
        // the missing view; for example, a layout without the gradient view reports the resource
        // name of ViewIds.gradient.
        val appBarLayout = view.findViewById<AppBarLayout>(id)
        if (appBarLayout != null) {
            id = ViewIds.flagged_messages_recycler
            val flaggedMessagesRecycler = view.findViewById<RecyclerView>(id)
            if (flaggedMessagesRecycler != null) {
                id = ViewIds.gradient
                val gradient = view.findViewById<View>(id)
                if (gradient != null) {
                    id = ViewIds.initial_progress
                    val initialProgress = view.findViewById<ProgressBar>(id)
                    if (initialProgress != null) {
                        id = ViewIds.load_more_group
                        val loadMoreGroup = view.findViewById<Group>(id)
                        if (loadMoreGroup != null) {
                            id = ViewIds.progress
                            val progress = view.findViewById<ProgressBar>(id)
                            if (progress != null) {
                                id = ViewIds.toolbar
                                val toolbar = view.findViewById<Toolbar>(id)
                                if (toolbar != null) {
                                    // The root is cast to ConstraintLayout, so a layout with a
                                    // root of any other type fails here.
                                    binding = SpacesFlaggedMessagesBinding(view as ConstraintLayout, appBarLayout,
                                            flaggedMessagesRecycler, gradient, initialProgress, loadMoreGroup, progress,
                                            toolbar)
                                    return getBinding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        AppLogger.info("FlaggedMessagesFragment", "onDestroyView")
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding keeps destroyed views from
        // being held.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("FlaggedMessagesFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // The same lazily built adapter is attached to each new recycler when the view is
        // recreated.
        getBinding.flaggedMessagesRecycler.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
        getBinding.flaggedMessagesRecycler.adapter = adapter
        getBinding.toolbar.setNavigationOnClickListener {
            // Toolbar navigation is reported to the shared view model as JoinedState(false); this
            // fragment does no navigation itself.
            spacesSharedVM.uiEvents.postValue(SpacesScreenEvent.JoinedState(false))
        }
        initObservers()
    }

    /**
     * All observers use viewLifecycleOwner, so they stop with the view and are added again on the
     * next onViewCreated without piling up.
     */
    private fun initObservers() {

        // Observe Flagged messages
        flaggedMessagesVM.pagedList.observe(viewLifecycleOwner) { flaggedMessages ->
            adapter.submitList(flaggedMessages)
        }

        // Observe flagged messages state
        flaggedMessagesVM.messageState.observe(viewLifecycleOwner) { viewState: List<ViewState> ->
            if (viewState[0] == ViewState.Error){
                // Only the first state in the list is checked; an Error there ends loading and
                // shows the error, and the whole list is redrawn.
                adapter.isLoading = false
                adapter.hasError = true
                adapter.notifyDataSetChanged()
            } else if (adapter.hasError) {
                // A non-error state clears the error flag only when it was set, so nothing is
                // redrawn while no error is showing.
                adapter.hasError = false
                adapter.notifyDataSetChanged()
            }
        }

        // Handle action failure
        flaggedMessagesVM.msgActionFailed.observe(viewLifecycleOwner, FlaggedMessagesObserver<Any>(this))

        // Handle state action
        flaggedMessagesVM.events.observe(viewLifecycleOwner, FlaggedStateObserver<Any>(this))
    }

    companion object {
        private const val defaultIndex = 0
    }
}
