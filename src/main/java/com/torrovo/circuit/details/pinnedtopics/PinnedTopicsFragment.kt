/*
 * Shows a space's pinned topics in a list and lets the user open one in the editor or unpin it
 * after a confirmation dialog. onAttach injects the view model factories from a store that is
 * created once and kept in StoreHolder, and onCreateView builds the binding by hand. onViewCreated
 * gives the fragment-scoped view model the space id, starts loading, and observes two streams:
 * topicList fills the adapter, and pinnedState applies unpins and updates the toolbar count. Other
 * screens are reached only through the activity-scoped shared view model.
 */
package com.torrovo.circuit.details.pinnedtopics

import kotlinx.coroutines.launch
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.torrovo.circuit.feed.viewmodel.PinnedTopicVM

import javax.inject.Inject

import unnamed.AppLogger
import unnamed.AppServiceLocator
import unnamed.getCachedInstance
import unnamed.SpacesScreenEvent
import unnamed.FragmentPinnedTopicsBinding
import unnamed.Layouts
import unnamed.PinConfirmationDialog
import unnamed.PinnedTopic
import unnamed.PinnedTopicAdapter
import unnamed.SpacesComponentImpl
import unnamed.SpacesSharedViewModel
import unnamed.StoreHolder
import com.torrovo.circuit.R
import unnamed.ViewIds

class PinnedTopicsFragment : Fragment(), PinnedTopicAdapter.PinnedTopicListener {

    companion object {
        private const val TAG = "PinnedTopicsFragment"
    }

    /**
     * Non-null only between onCreateView and onDestroyView, and requireBinding throws outside that
     * window.
     */
    var binding: FragmentPinnedTopicsBinding? = null

    @Inject
    lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory

    @Inject
    lateinit var pinnedTopicViewModelFactory: PinnedTopicVM.Factory

    /**
     * The factory is injected in onAttach, so this must not be touched before attach.
     */
    val pinnedTopicViewModel: PinnedTopicVM by viewModels { pinnedTopicViewModelFactory }

    /**
     * Activity-scoped, so topic id, editor state, progress and UI events are shared with other
     * screens of the same activity.
     */
    val spacesSharedVM: SpacesSharedViewModel by activityViewModels { spacesSharedVMFactory }

    /**
     * Created with the fragment and kept across view recreation, and its callbacks come back to
     * this fragment as the listener.
     */
    val adapter = PinnedTopicAdapter(this)

    /**
     * Lazy, so the holder's spaceId is read once on first access and later changes to it are not
     * seen here.
     */
    val spaceId: String by lazy {
        spacesSharedVM.sharedSpaceItemsHolder.spaceId
    }

    override fun onTopicSelected(topicId: String) {
        // The topic id is stored before the editor is opened, so anything reacting to the editor
        // state can already read it.
        spacesSharedVM.sharedSpaceItemsHolder.topicId = topicId
        spacesSharedVM.setEditorOpen(true)
    }

    override fun onTopicRemoved(pinnedTopic: PinnedTopic) {
        val fm = childFragmentManager
        // If state is already saved, the tap is dropped and no dialog is shown.
        if (!fm.isStateSaved) {
            PinConfirmationDialog().apply {
                listener = object : PinConfirmationDialog.PinConfirmationDialogListener {
                    override fun onUnpin() {
                        // run makes the view model the receiver of launch, so the unpin runs in
                        // the view model's coroutine scope and not the view's.
                        pinnedTopicViewModel.run { launch { unpin(pinnedTopic.topicId) } }
                    }

                    override fun onCancel() = Unit
                }
                show(fm, "unpin_dialog")
            }
        }
    }

    val requireBinding: FragmentPinnedTopicsBinding
        get() = requireNotNull(binding)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The store is built only on the first attach in the process and reused afterwards.
        if (StoreHolder.store == null) {
            StoreHolder.store =
                SpacesComponentImpl(getCachedInstance(context, AppServiceLocator::class.java))
        }
        StoreHolder.store?.injectPinnedTopics(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The lookups below run in a fixed order and stop at the first missing view.
        val view = inflater.inflate(Layouts.fragment_spaces_pinned_topics, null, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = ViewIds.no_topics
        val noTopics = view.findViewById<TextView>(id)
        if (noTopics != null) {
            id = ViewIds.pinnedTopicsRecycler
            val pinnedTopicsRecycler = view.findViewById<RecyclerView>(id)
            if (pinnedTopicsRecycler != null) {
                id = ViewIds.pinnedTopicsToolbar
                val pinnedTopicsToolbar = view.findViewById<Toolbar>(id)
                if (pinnedTopicsToolbar != null) {
                    id = ViewIds.progressBar
                    val progressBar = view.findViewById<ProgressBar>(id)
                    if (progressBar != null) {
                        // The cast throws if the layout's root is not a FrameLayout.
                        binding = FragmentPinnedTopicsBinding(
                            view as FrameLayout,
                            noTopics,
                            pinnedTopicsRecycler,
                            pinnedTopicsToolbar,
                            progressBar
                        )
                        return requireBinding.root
                    }
                }
            }
        }
        // id still holds the failed lookup. For example, if the recycler is missing, the message
        // names pinnedTopicsRecycler.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Tells the shared view model to show progress again once this screen leaves.
        spacesSharedVM.showProgress.setValue(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)


        requireBinding.pinnedTopicsRecycler.apply {
            adapter = this@PinnedTopicsFragment.adapter
        }

        requireBinding.pinnedTopicsToolbar.apply {
            setNavigationOnClickListener {
                // Navigation is handed to whoever observes uiEvents and not done here.
                spacesSharedVM.uiEvents.setValue(SpacesScreenEvent.StoppedState(false))
            }
        }

        pinnedTopicViewModel.apply {
            // spaceId has to be set before loadPinnedTopics runs.
            spaceId = this@PinnedTopicsFragment.spaceId
            loadPinnedTopics()
            topicList.observe(viewLifecycleOwner) { pl ->
                pl?.let { listing ->
                    val pinnedTopics = listing.pinnedTopics
                    val moderator = listing.moderator
                    adapter.apply {
                        // Only moderators get removable rows. The items are replaced wholesale on
                        // every emission.
                        removable = moderator
                        items.clear()
                        items.addAll(pinnedTopics)
                        notifyDataSetChanged()
                    }
                    // The progress bar is hidden only once a non-null listing arrives.
                    requireBinding.progressBar.visibility = View.GONE
                }
            }

            pinnedState.observe(viewLifecycleOwner) { ps ->
                ps?.let { state ->
                    when (state) {
                        is PinnedTopicVM.PinnedState.Unpinned -> {
                            val pinnedTopic = state.pinnedTopic
                            adapter.apply {
                                items.remove(pinnedTopic)
                                notifyDataSetChanged()
                            }
                            // After the row is removed, the repository's list and count are
                            // adjusted to match. Both removals depend on PinnedTopic equality.
                            pinnedTopicViewModel.pinnedTopicsRepo.apply {
                                pinnedTopics.remove(pinnedTopic)
                                pinnedCount--
                            }
                        }
                        is PinnedTopicVM.PinnedState.Counted -> {
                            val countInfo = state.countInfo
                            // For count 3 and limit 5, the title becomes the base string followed
                            // by " (3/5)". For count 0, the bare title is used and the empty-state
                            // text is shown.
                            val pinCleared = countInfo.count == 0
                            val title = if (pinCleared)
                                getString(R.string.res_PinnedTopics)
                            else
                                "${getString(R.string.res_PinnedTopics)} (${countInfo.count}/${countInfo.limit})"

                            requireBinding.pinnedTopicsToolbar.title = title
                            requireBinding.noTopics.apply {
                                visibility = if (pinCleared) View.VISIBLE else View.GONE
                            }
                        }
                        // Cleared needs no UI change here.
                        PinnedTopicVM.PinnedState.Cleared -> {}
                    }
                }
            }
        }
    }
}
