/*
 * Shows a paged list of spaces and turns taps, long presses and favourite toggles into calls on
 * three view models. Injection in onAttach fills the factory fields and the avatar loader, and the
 * lazy view models and adapter read them only on first use. onViewCreated sets up the recycler,
 * then observes the selector view model for list, favourite, details and count updates, and the
 * two activity-scoped view models for refresh, sort/filter and new-content signals. A long press
 * builds a SpaceDetails value that the spaceDetails observer turns into a SpaceActionDialog.
 */
package com.torrovo.circuit.selector

import com.torrovo.circuit.R

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.torrovo.circuit.Avatar
import com.torrovo.circuit.SpaceAvatarColor
import com.torrovo.circuit.core.model.PagedListItemType
import unnamed.AppLogger
import unnamed.AppServiceLocator
import unnamed.AvatarLoader
import unnamed.FragmentSpacesSelectorBinding
import unnamed.SpaceActionDialog
import unnamed.LabelListAction
import unnamed.SpaceListItem
import unnamed.SpacesSelectorPagedAdapter
import unnamed.SpacesScreenEvent
import unnamed.SpacesComponentImpl
import unnamed.SpacesContentUpdatesViewModel
import unnamed.SpacesSelectorVMFactory
import unnamed.SpacesSelectorVMFactoryProvider
import unnamed.SpacesSharedViewModel
import unnamed.StoreHolder
import unnamed.getCachedInstance
import unnamed.showToast

class SpacesSelectorFragment : Fragment(), SpacesSelectorPagedAdapter.SpaceSelectorListener, SpaceActionDialog.SpaceActionListener {

    /**
     * These lateinit fields are set by injectSpacesSelector in onAttach, and any read before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory

    lateinit var contentUpdatesVMFactory: SpacesContentUpdatesViewModel.ViewModelFactory

    lateinit var spacesSelectorVMFactory: SpacesSelectorVMFactory.Marker

    lateinit var avatarLoader: AvatarLoader

    private var _binding: FragmentSpacesSelectorBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; outside that window
     * requireNotNull throws IllegalArgumentException.
     */
    private val binding get() = requireNotNull(_binding)

    /**
     * The factory lambda runs on first access, seeding the sort filter from the shared view
     * model's latest spaceEvents value and using Dismiss when none has been posted yet.
     */
    private val spacesSelectorVM by viewModels<SpacesSelectorVM>{
        var _sortFilter: LabelListAction =
            spacesSharedVM.spaceEvents.value ?: LabelListAction.Dismiss
        SpacesSelectorVMFactory(
            _sortFilter,
            (spacesSelectorVMFactory as SpacesSelectorVMFactoryProvider).factoryProvider.get()
        )
    }
    /**
     * This is activity-scoped, so sibling fragments of the same activity get this instance and its
     * events.
     */
    val spacesSharedVM by activityViewModels<SpacesSharedViewModel> { spacesSharedVMFactory }
    private val contentUpdatesVM by activityViewModels<SpacesContentUpdatesViewModel> { contentUpdatesVMFactory }

    /**
     * Lazy, so avatarLoader is read only after onAttach has injected it.
     */
    private val spacesAdapter by lazy { SpacesSelectorPagedAdapter(this, avatarLoader) }

    // region overrides
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component is built only when StoreHolder holds none, so later attaches reuse the
        // existing store.
        if (StoreHolder.store == null) {
            StoreHolder.store = SpacesComponentImpl(context.getCachedInstance(AppServiceLocator::class.java))
        }
        StoreHolder.store?.injectSpacesSelector(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSpacesSelectorBinding.inflate(inflater)
            .also { _binding = it }
            .root

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        // The fragment can outlive its view, so the binding is dropped here to stop holding
        // destroyed views.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        binding.spacesSelectorRecycler.apply {
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            adapter = spacesAdapter
            // Without an item animator, rows refreshed through notifyItemChanged update without
            // change animations.
            itemAnimator = null
        }

        contentUpdatesVM.selectorPillVisible.observe(viewLifecycleOwner) { pillVisible ->
            if (pillVisible != null) {
                // Only hiding the pill plays the alpha animation; showing it just makes it
                // visible.
                if (!pillVisible) {
                    val animation = AnimationUtils.loadAnimation(context, R.anim.alpha)
                    binding.newUpdatesButton.startAnimation(animation)
                }
                binding.newUpdatesButton.isVisible = pillVisible
            }
        }

        contentUpdatesVM.readTimestampUpdated.observe(viewLifecycleOwner) { timestamp ->
            timestamp?.also { spacesSelectorVM.reloadSpaces() }
        }

        // Setup initial ui state
        if (savedInstanceState == null) contentUpdatesVM.setSelectorNewContentPill(false)
        // The pill above is reset only on a fresh start with no saved state, but the red dot is
        // cleared on every view creation.
        contentUpdatesVM.setRedDotVisible(false)

        // Setup observers
        spacesSelectorVM.spacesList.observe(viewLifecycleOwner) { pagedList ->
            if (pagedList != null) {
                spacesAdapter.submitList(pagedList)
                // Once a page arrives the spinner hides, and the empty-state view shows only when
                // the submitted list has no items.
                binding.progressbar.isVisible = false
                binding.noSpaces.root.isVisible = pagedList.isEmpty()
            }
        }

        spacesSelectorVM.favoriteStatus.observe(viewLifecycleOwner) { result ->
            result?.run {
                // Find the matching space in the current page and refresh only that row
                val spaceItem = spacesAdapter.currentList?.firstOrNull { it?.spaceId == spaceId }
                if (spaceItem != null) {
                    spaceItem.isFavorite = isFavorite
                    // indexOf uses equals and gives -1 when the item is gone, and the guard below
                    // then skips the notify.
                    val index = spacesAdapter.currentList?.indexOf(spaceItem) ?: -1
                    if (index >= 0) {
                        spacesAdapter.notifyItemChanged(index)
                    }
                }
            }
        }

        spacesSelectorVM.spaceDetails.observe(viewLifecycleOwner) { space ->
            space?.run {
                val fm = childFragmentManager
                // Showing a dialog after state is saved would commit a fragment transaction after
                // onSaveInstanceState and throw, so the event is dropped instead.
                if (fm.isStateSaved) return@observe
                val sheet = SpaceActionDialog()
                // The dialog gets the space's fields through these argument keys rather than
                // through a constructor.
                sheet.arguments = bundleOf(
                    "SPACE_ID" to spaceId,
                    "SPACE_TITLE" to spaceTitle,
                    "AVATAR_URL" to avatarUrl,
                    "AVATAR_COLOR" to avatarColor,
                    "IS_FAVORITE" to isFavorite
                )
                sheet.show(fm, null)
            }
        }

        // While the view model signals that a fresh load has started, the spinner replaces the
        // empty-state view until spacesList delivers again.
        spacesSelectorVM.emptyListSignal.observe(viewLifecycleOwner) {
            binding.noSpaces.root.isVisible = false
            binding.progressbar.isVisible = true
        }

        spacesSelectorVM.favoriteFailure.observe(viewLifecycleOwner) {
            // The observer ignores the emitted value, so even a null posted to favoriteFailure
            // shows the toast.
            context?.run { showToast(this, R.string.res_UnexpectedError) }
        }

        spacesSelectorVM.flaggedMessagesCount.observe(viewLifecycleOwner) {
            it?.also { value ->
                val count = value.toLong()
                spacesAdapter.apply {
                    // A full redraw happens only when the count changes; for example, an emitted 3
                    // when the adapter already holds 3 does nothing.
                    if (flaggedItemsCount != count) {
                        flaggedItemsCount = count
                        notifyDataSetChanged()
                    }
                }
            }
        }

        // Any non-null value, true or false, triggers a reload.
        spacesSharedVM.isRefreshing.observe(viewLifecycleOwner) { isRefresh ->
            isRefresh?.run { spacesSelectorVM.reloadSpaces() }
        }

        spacesSharedVM.spaceEvents.observe(viewLifecycleOwner) {
            it?.run {
                binding.noSpaces.root.isVisible = false
                binding.progressbar.isVisible = true
                // Each non-null event replaces the current sort filter before it is reapplied,
                // with the spinner shown until the new list arrives.
                spacesSelectorVM.sortFilter = this
                spacesSelectorVM.applySortFilter()
            }
        }

        // Tapping the pill hides it, reapplies the current filter and jumps back to the top row.
        binding.newUpdatesButton.setOnClickListener {
            contentUpdatesVM.setSelectorNewContentPill(false)
            spacesSelectorVM.applySortFilter()
            binding.spacesSelectorRecycler.scrollToPosition(0)
        }
    }

    override fun onSpaceAddedToFavorites(spaceId: String) {
        spacesSelectorVM.onAddToFavorites(spaceId)
    }

    override fun onSpaceRemovedFromFavorites(spaceId: String) {
        spacesSelectorVM.onRemoveFromFavorites(spaceId)
    }

    override fun onItemClick(itemType: PagedListItemType, item: SpaceListItem?) {
        // The clicked space id is stored before dispatch for every item type, and a null item
        // stores an empty string.
        spacesSharedVM.sharedSpaceItemsHolder.spaceId = item?.spaceId ?: ""
        when (itemType) {
            PagedListItemType.DIRECTORY_ITEM -> {
                AppLogger.userAction(TAG, "Spaces directory item clicked")
                spacesSharedVM.setInviteVisible(true)
            }

            PagedListItemType.SPACE_ITEM -> {
                AppLogger.userAction(TAG, "Space item clicked")
                contentUpdatesVM.setFeedNewContentPill(false)
                spacesSharedVM.setInitialState(true)
            }

            PagedListItemType.FLAGGED_ITEM -> {
                AppLogger.userAction(TAG, "Spaces flagged messages clicked")
                spacesSharedVM.uiEvents.value = SpacesScreenEvent.JoinedState(true)
            }

            else -> {}
        }
    }

    /**
     * Only SPACE_ITEM long presses are handled, and returning false leaves the long click
     * unconsumed.
     */
    override fun onItemLongClick(itemType: PagedListItemType, item: SpaceListItem?): Boolean {
        with(spacesSelectorVM) {
            if (itemType == PagedListItemType.SPACE_ITEM) {
                AppLogger.userAction("SpacesSelectorViewModel", "Space item long click")
                item?.let {
                    // DefaultSpace keeps its own colour with no URL, Space gets grey plus its URL,
                    // and any other avatar gets grey with no URL.
                    val (avatarColor, avatarUrl) = when (val avatar = it.avatar) {
                        is Avatar.DefaultSpace -> avatar.avatarColor to ""
                        is Avatar.Space -> SpaceAvatarColor.GREY.avatarColor to avatar.url
                        else -> SpaceAvatarColor.GREY.avatarColor to ""
                    }

                    // Setting this value is what makes the spaceDetails observer in onViewCreated
                    // open the action dialog.
                    spaceDetails.value = SpacesSelectorVM.SpaceDetails(
                        it.spaceId,
                        it.name,
                        avatarUrl,
                        avatarColor,
                        it.isFavorite
                    )
                } ?: run {
                    AppLogger.warning("SpacesSelectorViewModel", "spaceItem is null")
                    // Posting null still notifies the favoriteFailure observer, so a missing item
                    // ends in the error toast.
                    favoriteFailure.value = null
                }
            }
        }
        return false
    }
    // endregion

    private companion object {
        const val TAG = "SpacesSelectorFragment"
    }
}
