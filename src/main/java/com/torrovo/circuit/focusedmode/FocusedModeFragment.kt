/*
 * Shows one topic and its replies in a list, with a reply input underneath. FocusedModeVM supplies
 * the topic's data, and the activity-wide SpacesSharedViewModel carries state shared with the
 * other space screens. onAttach takes every collaborator from the component cached in StoreHolder,
 * so the lateinit fields must be assigned before any lazy view model, adapter or loader is first
 * read. onViewCreated sets the adapter, registers LiveData observers and then starts a detailed
 * search or loads the topic; the observers call back into appendItems, setInputVisible,
 * updateThreadItem and loadTopic. Shared state lives in sharedSpaceItemsHolder, which has a
 * primary and a secondary slot; useSecondary, copied from isFocusedMode, picks the slot every read
 * here uses. The input text is kept as a draft: it goes to the view model when the input hides or
 * the fragment stops, and to draftPresenter on stop.
 */
package com.torrovo.circuit.focusedmode

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.ProgressBar
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.torrovo.circuit.attachments.ImageItem
import com.torrovo.circuit.attachments.VideoItem
import com.torrovo.circuit.common.MIME
import com.torrovo.circuit.coroutines.LifecycleCoroutineScope
import com.torrovo.circuit.draft.SpaceDraftItem
import com.torrovo.circuit.features.UsersPopupImpl
import com.torrovo.circuit.features.UsersPopupMode
import com.torrovo.circuit.focusedmode.data.model.SharedRichContentTopic
import com.torrovo.circuit.focusedmode.data.model.ThreadListItemStatus
import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.InternetSharedPreview
import com.torrovo.circuit.linkpreview.LinkPreviewManager
import com.torrovo.circuit.links.LinksVM
import com.torrovo.circuit.mention.view.SpaceMentionSelectorFragment
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.search.model.SearchItemType
import com.torrovo.circuit.search.view.SearchMatchNavigationView
import com.torrovo.circuit.util.feature.Feature
import com.torrovo.circuit.widgets.polls.PollView
import java.util.Objects
import kotlin.coroutines.EmptyCoroutineContext
import unnamed.AppLogger
import unnamed.AppServiceLocator
import unnamed.ThreadAttachmentItem
import unnamed.AvatarViewHelper
import unnamed.ColorIds
import unnamed.ConfirmDialogFragment
import unnamed.ConversationUtils
import unnamed.CoroutineUtils
import unnamed.DataObserver
import unnamed.LinkPreviewPresenter
import unnamed.DimenIds2
import unnamed.DraftCoroutineScope
import unnamed.DraftItemObserver
import unnamed.FeatureChecker
import unnamed.FocusedModeAdapter
import unnamed.FocusedModeBinding
import unnamed.FocusedModeEventObserver
import unnamed.FocusedModeHelper
import unnamed.FocusedModeRunnable
import unnamed.FocusedModeSpaceDataConsumer
import unnamed.FocusedModeVmFactory
import unnamed.FocusedRepliesObserver
import unnamed.FullScreenTopicFragment
import unnamed.HashtagTextWatcher
import unnamed.HideKeyboardClickListener
import unnamed.HtmlMessageFormatter
import unnamed.InputLayoutBinding
import unnamed.ItemActionListener
import unnamed.ItemListener
import unnamed.LayoutIds
import unnamed.LinkPreviewHost
import unnamed.AttachmentThumbnailLoader
import unnamed.MenuIds
import unnamed.InfoDialogFragment
import unnamed.MessagePopupWindow
import unnamed.PresenterBase
import unnamed.SearchQuery
import unnamed.FocusedModeSearchViewModel
import unnamed.SpacesComponentImpl
import unnamed.SpacesSharedViewModel
import unnamed.SpanFactory
import unnamed.StoreHolder
import unnamed.StringResourceIds
import unnamed.getCachedInstance
import unnamed.TenantSettings
import unnamed.ThreadListItem
import unnamed.UsersPopup
import unnamed.UsersPopupCallback
import unnamed.ViewIds
import unnamed.ViewModelFactory3

/**
 * Handles clicks in the item popup menu, confirms deletions, gives the mention selector its
 * EditText and receives link previews from the preview presenter.
 */
class FocusedModeFragment : Fragment(), PopupMenu.OnMenuItemClickListener, ConfirmDialogFragment.ConfirmListener,
    SpaceMentionSelectorFragment.MentionInputProvider, LinkPreviewHost {

    /**
     * Bundle keys used by onSaveInstanceState and read back in onViewCreated and
     * onViewStateRestored.
     */
    companion object {
        private const val IS_VISIBLE = "is_visible"
        private const val TAG = "FocusedModeFragment"
        private const val SEARCH_MATCH_NAVIGATION_VIEW_IS_VISIBLE = "SEARCH_MATCH_NAVIGATION_VIEW_IS_VISIBLE"
    }

    /**
     * This and the other lateinit collaborators are assigned only in onAttach, and only when
     * StoreHolder.store is a SpacesComponentImpl; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var focusedViewModelFactory: FocusedModeVM.Factory

    lateinit var spanFactory: SpanFactory

    lateinit var avatarDelegate: AvatarViewHelper

    lateinit var attachmentThumbnailLoaderFactory: AttachmentThumbnailLoader.PresenterFactoryListener

    lateinit var sessionStore: TenantSettings

    lateinit var featureChecker: FeatureChecker

    lateinit var usersPopup: UsersPopup

    lateinit var messagePopup: MessagePopupWindow

    lateinit var linkPreviewManagerFactory: LinkPreviewManager.Factory

    lateinit var previewPresenter: LinkPreviewPresenter

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter turns a null here
     * into IllegalArgumentException.
     */
    private var _binding: FocusedModeBinding? = null

    /**
     * Set only when closeFocusedMode really pops the back stack; onDestroy then resets
     * useSecondary so later readers go back to the primary slot.
     */
    private var closed = false

    lateinit var detailedSearchVMFactory: FocusedModeSearchViewModel.ViewModelFactory

    lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory

    lateinit var draftPresenter: DraftCoroutineScope

    lateinit var linksViewModelFactory: LinksVM.ViewModelFactory

    /**
     * Created on first use from the input's preview container; the lazy keeps that first instance
     * for the fragment's whole life.
     */
    val linkPreviewManager: LinkPreviewManager by lazy {
        linkPreviewManagerFactory.create(binding.inputLayout.linkPreviewContainer)
    }

    /**
     * Looked up once inside the recycler on first access; lazy keeps that result, null included,
     * from then on.
     */
    val pollView: PollView? by lazy {
        binding.focusedModeRecycler.findViewById<PollView>(ViewIds.poll_view)
    }

    private val backPressDispatcher: OnBackPressedDispatcher by lazy {
        requireActivity().onBackPressedDispatcher
    }

    /**
     * Selecting a user in a popup opens their profile; a like-list popup also reports the current
     * like count so the cached item can catch up.
     */
    val usersPopupListener: UsersPopupCallback = object : UsersPopupCallback {
        override fun onItemSelected(userId: String) {
            spacesSharedVM.openProfile(userId)
        }

        // Only SPACES_LIKE_LIST popups carry a like count. Example: the item holds 3 likes and the
        // popup reports 4, so numberOfLikes becomes 4 and updateThreadItem refreshes the adapter,
        // the view model and, for a topic, the shared items; a report of 3 changes nothing.
        override fun onUsersPopupRequested(itemId: String, numberOfLikes: Int, usersPopupMode: UsersPopupMode) {
            if (usersPopupMode == UsersPopupMode.SPACES_LIKE_LIST) {
                val item = findThreadItemById(itemId)
                if (item != null && item.numberOfLikes != numberOfLikes) {
                    item.numberOfLikes = numberOfLikes
                    updateThreadItem(item)
                }
            }
        }
    }

    val linkClickListener = UrlClickHandler(this)

    /**
     * Scoped to the activity, so every fragment there shares this instance and its
     * sharedSpaceItemsHolder.
     */
    val spacesSharedVM: SpacesSharedViewModel by activityViewModels { spacesSharedVMFactory }

    val linksVM: LinksVM by viewModels { linksViewModelFactory }

    /**
     * The query, space id and topic id are read from the shared holder only when the view model is
     * first created; the instance is then kept for this fragment, so later changes in the holder
     * do not reach its constructor.
     */
    val focusedModeVM: FocusedModeVM by viewModels {
        val factory = focusedViewModelFactory
        val query = searchParams.query
        val spaceId = spacesSharedVM.sharedSpaceItemsHolder.spaceId
        val topicId = spacesSharedVM.sharedSpaceItemsHolder.topicId
        FocusedModeVmFactory(query, spaceId, topicId, factory)
    }

    val detailedSearchVM: FocusedModeSearchViewModel by viewModels { detailedSearchVMFactory }

    /**
     * The scope follows the fragment's lifecycle, not the view's, so loads can outlive a view that
     * is destroyed and recreated.
     */
    val attachmentThumbnailLoader: AttachmentThumbnailLoader by lazy {
        val factory = attachmentThumbnailLoaderFactory
        val scope = LifecycleCoroutineScope(lifecycle, EmptyCoroutineContext)
        (factory as ViewModelFactory3).create(scope)
    }

    val adapter: FocusedModeAdapter by lazy(FocusedModeAdapterProvider(this))

    /**
     * Wraps the Editable the input holds at first access; onViewCreated adds it as a text watcher
     * after the other watchers.
     */
    val hashTagTextWatcher: HashtagTextWatcher by lazy {
        HashtagTextWatcher(binding.inputLayout.inputLayoutText.text)
    }

    /**
     * True only when the view was created without saved state; it gates the scroll in
     * onInitialLoad and the start of a detailed search.
     */
    var initialLoad = true

    /**
     * openInputLayout does nothing while this is false; closeFocusedMode clears it after popping
     * the back stack.
     */
    var focusedModeActive = true

    val binding: FocusedModeBinding
        get() = requireNotNull(_binding)

    /**
     * Reads the query from whichever shared slot useSecondary selects.
     */
    val searchParams: SearchQuery
        get() {
            val state = spacesSharedVM.sharedSpaceItemsHolder
            return if (state.useSecondary) state.secondary.searchQuery else state.primary.searchQuery
        }

    /**
     * Runs on back presses and on the shared back events. It always clears the search highlight
     * and query; if the match navigation view is showing it hides only that and stops, otherwise
     * it pops the back stack. Example: with search matches shown, the first back hides the
     * navigation view and the second closes the screen.
     */
    fun closeFocusedMode() {
        focusedModeActive = true
        focusedModeVM.refreshState()
        val adapter = adapter
        adapter.selectedPosition = -1
        adapter.searchQuery = SearchQuery()
        adapter.notifyDataSetChanged()
        spacesSharedVM.sharedSpaceItemsHolder.setSearchQuery(SearchQuery())
        // isAdded is checked first so the binding is read only while the fragment is attached.
        if (isAdded && binding.searchMatchView.visibility == View.VISIBLE) {
            binding.searchMatchView.visibility = View.GONE
            return
        }
        FocusedModeHelper.popBackStackImmediateSafe(parentFragmentManager)
        focusedModeActive = false
        closed = true
    }

    /**
     * Clears the new-message mark on every stored and displayed reply, closes both popups, asks
     * the system to toggle the soft keyboard, focuses the input and shows it.
     */
    fun openInputLayout() {
        if (focusedModeActive) {
            for (item in focusedModeVM.repliesStorage.threadItems) {
                if (item != null) {
                    item.isNewMessage = false
                }
            }
            val adapter = adapter
            for (item in adapter.items) {
                if (item != null) {
                    item.isNewMessage = false
                }
            }
            adapter.notifyDataSetChanged()
            (usersPopup as UsersPopupImpl).dismiss()
            messagePopup.dismiss()
            // getSystemService returns an untyped value; anything other than an InputMethodManager
            // is reported as a ClassCastException naming both types.
            val systemService = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
            var manager: InputMethodManager? = null
            if (systemService != null) {
                manager = systemService as? InputMethodManager
                    ?: throw ClassCastException(
                        "Expected value type ${InputMethodManager::class.java.canonicalName}. Actual is " +
                            systemService.javaClass.canonicalName
                    )
            }
            manager!!.toggleSoftInput(1, 0)
            binding.inputLayout.root.requestFocus()
            setInputVisible(true)
        }
    }

    /**
     * The keyboard is hidden before the shared view model dismisses this dialog and opens the
     * space.
     */
    fun openSpace(id: String) {
        ConversationUtils.hideKeyboard(requireActivity(), view, TAG)
        spacesSharedVM.dismissSpaceDialog(id, parentFragmentManager)
    }

    /**
     * highlightText is set on the active slot after the topic is opened; loadTopic reads it once
     * and clears it.
     */
    fun openItem(spaceId: String, topicId: String, itemId: String) {
        ConversationUtils.hideKeyboard(requireActivity(), view, TAG)
        spacesSharedVM.openTopicWithFragment(spaceId, topicId, null, parentFragmentManager)
        spacesSharedVM.sharedSpaceItemsHolder.getActiveState().highlightText = itemId
    }

    /**
     * Uses the parent fragment manager and shows nothing once state is saved, since showing a
     * dialog after onSaveInstanceState throws IllegalStateException.
     */
    fun showFailedToRetrieveTopicDialog() {
        val fragmentManager = parentFragmentManager
        if (!fragmentManager.isStateSaved) {
            val message = getString(StringResourceIds.res_FailedToRetrieveTopic)
            val dialog = InfoDialogFragment()
            dialog.arguments = bundleOf("STRING_MESSAGE" to message, "STRING_TITLE" to "")
            dialog.show(fragmentManager, null)
        }
    }

    /**
     * Same dialog as for a failed topic, but hosted in this fragment's child manager.
     */
    fun showNoAccessDialog() {
        val fragmentManager = childFragmentManager
        if (!fragmentManager.isStateSaved) {
            val message = getString(StringResourceIds.res_NoAccessSpace)
            val dialog = InfoDialogFragment()
            dialog.arguments = bundleOf("STRING_MESSAGE" to message, "STRING_TITLE" to "")
            dialog.show(fragmentManager, null)
        }
    }

    /**
     * Records visibility in the view model and the active shared slot, saves the draft, refreshes
     * state and previews, and then styles the screen. Showing dims the background, attaches the
     * preview watcher and puts the cursor at the end of the text; hiding restores the background
     * and detaches the watcher, so previews are generated only while the input is visible.
     */
    fun setInputVisible(visible: Boolean) {
        binding.inputLayout.root.visibility = if (visible) View.VISIBLE else View.GONE
        focusedModeVM.isInputVisible = visible
        val state = spacesSharedVM.sharedSpaceItemsHolder
        if (state.useSecondary) {
            state.secondary.isInputVisible = visible
        } else {
            state.primary.isInputVisible = visible
        }
        // The adapter's draft row is refreshed only when the input is hidden, because that row
        // shows the draft then.
        saveDraft(!visible)
        focusedModeVM.refreshState()
        updateLinkPreviews()
        if (visible) {
            adapter.updateInputState(adapter.inputPosition(), true)
            binding.parentLayout.setBackgroundColor(
                ContextCompat.getColor(requireContext(), ColorIds.charcoal_opacity85)
            )
            binding.inputLayout.inputLayoutText.addTextChangedListener(previewPresenter)
            binding.inputLayout.inputLayoutText.setSelection(binding.inputLayout.inputLayoutText.text.length)
        } else {
            binding.parentLayout.setBackgroundColor(
                ContextCompat.getColor(requireContext(), ColorIds.spaces_focused_mode_background)
            )
            val position = adapter.inputPosition()
            adapter.updateInputState(position, false)
            binding.inputLayout.inputLayoutText.removeTextChangedListener(previewPresenter)
        }
    }

    /**
     * Converts the input to HTML, builds a draft item and stores it on the view model; with
     * updateAdapter it also hands the item to the adapter and refreshes the adapter's last row. A
     * null Editable leaves everything unchanged.
     */
    fun saveDraft(updateAdapter: Boolean) {
        val text = binding.inputLayout.inputLayoutText.text
        if (text != null) {
            val item = createDraftItem(HtmlMessageFormatter.toHtml(text), hasNonBlankText(text))
            focusedModeVM.draftItem = item
            if (updateAdapter) {
                val adapter = adapter
                adapter.draftItem = item
                adapter.notifyItemChanged(adapter.items.lastIndex)
            }
        }
    }

    /**
     * Topics (isNotReply) are also posted to sharedItems so other screens showing the same topic
     * update; replies go only to the adapter and the view model.
     */
    fun updateThreadItem(item: ThreadListItem) {
        if (item.isNotReply) {
            spacesSharedVM.sharedItems.postValue(item)
        }
        adapter.updateItem(item)
        focusedModeVM.replaceThreadItem(item)
    }

    override val inputView2: EditText
        get() = binding.inputLayout.inputLayoutText

    /**
     * When the input is visible, incoming items are marked as already seen. If the last row is on
     * screen, the items are inserted and the list scrolls to the end; otherwise they are inserted
     * quietly and the new-message button appears unless the input is visible. Example: items [a,
     * b, c, draft] plus [x, y] gives [a, b, c, x, y, draft].
     */
    fun appendItems(list: List<ThreadListItem>) {
        if (focusedModeVM.isInputVisible) {
            for (item in list) {
                item.isNewMessage = false
            }
        }
        val layoutManager = binding.focusedModeRecycler.layoutManager
        val manager = layoutManager as? LinearLayoutManager
            ?: throw ClassCastException(
                "Expected value type ${LinearLayoutManager::class.java.canonicalName}. Actual is " +
                    layoutManager?.javaClass?.canonicalName
            )
        // New items go before the last adapter entry, which stays at the end
        if (manager.findLastVisibleItemPosition() == adapter.itemCount - 1) {
            val adapter = adapter
            adapter.items.addAll(adapter.items.lastIndex, list)
            adapter.notifyDataSetChanged()
            binding.focusedModeRecycler.scrollToPosition(this.adapter.itemCount - 1)
        } else {
            val adapter = adapter
            adapter.items.addAll(adapter.items.lastIndex, list)
            adapter.notifyDataSetChanged()
            binding.newMessageButton.visibility = if (focusedModeVM.isInputVisible) View.GONE else View.VISIBLE
        }
    }

    /**
     * parentId comes from the current draft's newSubject, and only attachments that are fully
     * uploaded and not canceled are kept; with no attachments in the holder the list is null.
     */
    fun createDraftItem(message: String, hasText: Boolean): SpaceDraftItem {
        val spaceId = focusedModeVM.spaceId
        val topicId = focusedModeVM.topicId
        val parentId = focusedModeVM.draftItem?.newSubject
        val attachments = spacesSharedVM.sharedSpaceItemsHolder.attachments?.filter {
            !it.uploadFile.isCanceled && it.uploadFile.isFullyUploaded
        }
        val subType = focusedModeVM.currentSubType
        return SpaceDraftItem(spaceId, topicId, false, message, parentId, attachments, hasText, subType)
    }

    /**
     * selectedItem is put in front of the stored replies, nulls are dropped and the last match
     * wins. Example: when both the selected item and a stored reply have id "t1", the stored reply
     * is returned.
     */
    fun findThreadItemById(id: String): ThreadListItem? {
        val items = focusedModeVM.repliesStorage.threadItems.toMutableList<ThreadListItem?>()
        items.add(0, focusedModeVM.selectedItem)
        return items.filterIsInstance<ThreadListItem>().lastOrNull { it.itemId == id }
    }

    /**
     * Builds the shared component once and then resolves each collaborator from it, plus a
     * link-preview subcomponent whose PresenterBase wraps this fragment. Each requireNonNull turns
     * a null from the dependencies into a NullPointerException with a fixed message.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The component is stored process-wide, so later attaches reuse it instead of building
        // another.
        if (StoreHolder.store == null) {
            val dependencies = getCachedInstance(context, AppServiceLocator::class.java)
            StoreHolder.store = SpacesComponentImpl(dependencies)
        }
        val parent = StoreHolder.store as? SpacesComponentImpl
        if (parent != null) {
            val component = SpacesComponentImpl.LinkPreviewSubcomponent(parent, PresenterBase(this))
            detailedSearchVMFactory = FocusedModeSearchViewModel.ViewModelFactory(parent.detailedSearchVmProvider())
            spacesSharedVMFactory = parent.provideRequestBuilder()
            draftPresenter = parent.tagsVmProvider.get()
            linksViewModelFactory = LinksVM.ViewModelFactory(component.linksVmProvider)
            focusedViewModelFactory = parent.focusedModeVmFactory()
            spanFactory = parent.spanFactory()
            avatarDelegate = parent.avatarViewHelper()
            attachmentThumbnailLoaderFactory = parent.viewModelFactory3()
            val tenantSettings = parent.dependencies.getTenantSettings()
            Objects.requireNonNull(tenantSettings, "Cannot return null from a non-@Nullable component method")
            sessionStore = tenantSettings
            val checker = parent.dependencies.getFeatureChecker()
            Objects.requireNonNull(checker, "Cannot return null from a non-@Nullable component method")
            featureChecker = checker
            usersPopup = parent.usersPopupImpl()
            val componentContext = parent.dependencies.getContext()
            Objects.requireNonNull(componentContext, "Cannot return null from a non-@Nullable component method")
            messagePopup = MessagePopupWindow(componentContext)
            linkPreviewManagerFactory = component.createLinkPreviewOptions()
            previewPresenter = component.createPreviewGenerator()
        }
    }

    /**
     * The callback lives as long as this fragment's lifecycle and sends every back press to
     * closeFocusedMode while the fragment is at least started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backPressDispatcher.addCallback(this) {
            closeFocusedMode()
        }
    }

    /**
     * Binds the views by hand. Before each lookup missingId takes the id about to be searched, so
     * a failure reports the first required view that is absent. The root ConstraintLayout is
     * passed twice: once as the root and once as parentLayout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.fragment_spaces_focused_mode, container, false)
        var missingId = ViewIds.appBarLayout
        val appBarLayout = view.findViewById<AppBarLayout>(missingId)
        if (appBarLayout != null) {
            missingId = ViewIds.focusedModeRecycler
            val recycler = view.findViewById<RecyclerView>(missingId)
            if (recycler != null) {
                missingId = ViewIds.focusedModeToolbar
                val toolbar = view.findViewById<Toolbar>(missingId)
                if (toolbar != null) {
                    missingId = ViewIds.inputLayout
                    val inputView = view.findViewById<View>(missingId)
                    if (inputView != null) {
                        val inputLayout = InputLayoutBinding.bind(inputView)
                        missingId = ViewIds.mention_selector_fragment
                        val mentionSelector = view.findViewById<FragmentContainerView>(missingId)
                        if (mentionSelector != null) {
                            missingId = ViewIds.newMessageButton
                            val newMessageButton = view.findViewById<Button>(missingId)
                            if (newMessageButton != null) {
                                // The cast requires the layout's root to be a ConstraintLayout;
                                // any other type throws ClassCastException.
                                val rootLayout = view as ConstraintLayout
                                missingId = ViewIds.progressbar
                                val progressbar = view.findViewById<ProgressBar>(missingId)
                                if (progressbar != null) {
                                    missingId = ViewIds.search_match_view
                                    val searchMatchView = view.findViewById<SearchMatchNavigationView>(missingId)
                                    if (searchMatchView != null) {
                                        _binding = FocusedModeBinding(
                                            rootLayout, appBarLayout, recycler, toolbar, inputLayout,
                                            mentionSelector, newMessageButton, rootLayout, progressbar,
                                            searchMatchView
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Stores the newest reply time for this topic so the next onViewCreated can raise
     * lastSeenTime, clears the shared attachments, and resets useSecondary only after a real
     * close. Example: stored items [r1 at 100, r2 at 200, draft] record 200; an empty list or a
     * single entry records 0.
     */
    override fun onDestroy() {
        val lastUpdates = spacesSharedVM.topicLastUpdates
        val topicId = focusedModeVM.topicId
        val storage = focusedModeVM.repliesStorage
        var lastItemTime = 0L
        if (storage.threadItems.isNotEmpty()) {
            val items = storage.threadItems
            // The entry before the last one holds the newest item
            val item = items.getOrNull(items.lastIndex - 1)
            if (item != null) {
                lastItemTime = item.creationTimeMs
            }
        }
        lastUpdates[topicId] = lastItemTime

        spacesSharedVM.sharedSpaceItemsHolder.attachments = null
        if (closed) {
            spacesSharedVM.sharedSpaceItemsHolder.useSecondary = false
        }
        super.onDestroy()
    }

    /**
     * The popups anchor to views of this layout, so they are dismissed before the binding is
     * released; the binding getter throws after this.
     */
    override fun onDestroyView() {
        AppLogger.debug(TAG, "onDestroyView")
        usersPopup.dismissAll()
        messagePopup.dismiss()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Acts on selectedItem, which onItemMenuClick set before showing the menu. Edit reapplies the
     * current input visibility and shares the item for editing; delete asks for confirmation, and
     * onConfirmed then does the deletion. It returns false when nothing is selected or the id is
     * unknown.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val spaceItem = focusedModeVM.selectedItem
        var handled = false
        if (spaceItem != null) {
            when (item.itemId) {
                ViewIds.editMessageAction -> {
                    // Update the UI only when the view exists
                    if (view != null) {
                        setInputVisible(focusedModeVM.isInputVisible)
                    }
                    spacesSharedVM.setSharedItem(true, spaceItem)
                }

                ViewIds.deleteMessageAction -> {
                    // A topic gets the topic-deletion text and a reply gets the item-deletion
                    // text, both under the same title.
                    val resMessage: Int = if (spaceItem.isNotReply) {
                        StringResourceIds.res_ConfirmTopicDeletionMessage
                    } else {
                        StringResourceIds.res_ConfirmDeleteItemMessage
                    }
                    val fragmentManager = childFragmentManager
                    // Skipped once state is saved, since showing a dialog then throws.
                    if (!fragmentManager.isStateSaved) {
                        val dialog = ConfirmDialogFragment()
                        dialog.arguments = bundleOf(
                            "STRING_MESSAGE" to resMessage,
                            "ID_STRING_TITLE" to StringResourceIds.res_ConfirmDeletion
                        )
                        dialog.show(fragmentManager, "CONFIRM_DELETION_DIALOG_TAG")
                    }
                }

                else -> return handled
            }
            handled = true
        }

        return handled
    }

    /**
     * The keyboard is treated as open when the root view is more than 100 dp taller than the
     * layout. Example: if dpToPx(100) gives 300, a root of 2000 px and a layout of 1200 px differ
     * by 800, so wasKeyboardOpen becomes true.
     */
    override fun onPause() {
        val vm = focusedModeVM
        val heightDiff = binding.parentLayout.rootView.height - binding.parentLayout.height
        vm.wasKeyboardOpen = heightDiff > ConversationUtils.dpToPx(100)
        super.onPause()
    }

    /**
     * Code 1 is the code AttachmentListener passes when it requests the permission. After a grant,
     * the download is retried with the attachment stored in the active slot and the holder's
     * details; any other result goes to the default handling.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 1 && CoroutineUtils.allPermissionsGranted(permissions, grantResults)) {
            // if permission granted repeat download
            val state = spacesSharedVM.sharedSpaceItemsHolder
            focusedModeVM.downloadContainerFile(
                if (state.useSecondary) state.secondary.selectedAttachment else state.primary.selectedAttachment,
                spacesSharedVM.sharedSpaceItemsHolder.details
            )
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Sending showKeyboardEvent makes its observer post FocusedModeRunnable, which reopens the
     * keyboard; this is skipped while the shared view model is notifying.
     */
    override fun onResume() {
        super.onResume()
        val vm = focusedModeVM
        if (vm.wasKeyboardOpen && spacesSharedVM.isNotifying.value != true) {
            AppLogger.debug("FocusedModeVM", "Keyboard open.")
            vm.showKeyboardEvent.value = null
        }
    }

    /**
     * Saves the visibility of the new-message button and the search navigation view. The poll's
     * checked options and vote-button state are saved only with polling enabled, a poll view
     * present and a non-null selection; onViewCreated restores them into the adapter.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(IS_VISIBLE, binding.newMessageButton.isVisible)
        outState.putBoolean(
            SEARCH_MATCH_NAVIGATION_VIEW_IS_VISIBLE,
            binding.searchMatchView.isVisible
        )

        if (featureChecker.isEnabled(Feature.SPACES_POLLING)) {
            val poll = pollView
            if (poll != null) {
                val currentCheckedPollOptions = poll.currentCheckedPollOptions
                if (currentCheckedPollOptions != null) {
                    outState.putStringArrayList(
                        "CURRENT_CHECKED_POLL_OPTIONS",
                        ArrayList(currentCheckedPollOptions)
                    )
                    outState.putBoolean("IS_VOTE_ENABLED", poll.binding.voteButton.isEnabled)
                }
            }
        }

        super.onSaveInstanceState(outState)
    }

    /**
     * The draft goes to draftPresenter first. Details are dropped only when the fragment is being
     * removed, and saveDraft(false) then stores the draft on the view model without touching the
     * adapter.
     */
    override fun onStop() {
        val message = HtmlMessageFormatter.toHtml(binding.inputLayout.inputLayoutText.text)
        val item = createDraftItem(
            message,
            hasNonBlankText(binding.inputLayout.inputLayoutText.text)
        )
        draftPresenter.saveNewReplyToDrafts(item)

        if (isRemoving) {
            spacesSharedVM.sharedSpaceItemsHolder.details = null
        }
        saveDraft(false)
        super.onStop()
    }

    /**
     * Wires the whole screen. The adapter is set before any observer is registered, so early
     * emissions have somewhere to go. First creation restores the draft and starts loading;
     * recreation restores the poll and search UI from the Bundle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.debug(TAG, "onViewCreated")
        // Make sure that we know if this is focused mode.
        if (savedInstanceState == null) {
            // Decided only on first creation from the back-stack tags; after recreation the view
            // model keeps the earlier value.
            focusedModeVM.isFocusedMode = FocusedModeHelper.hasFocusedModeSecondTag(parentFragmentManager)
            if (focusedModeVM.isFocusedMode) {
                focusedModeVM.subscribeSpace()
            }
            spacesSharedVM.sharedSpaceItemsHolder.details = null
        }

        // cache shared focused mode value
        spacesSharedVM.sharedSpaceItemsHolder.useSecondary = focusedModeVM.isFocusedMode

        binding.focusedModeRecycler.adapter = adapter

        updateLinkPreviews()

        ConversationUtils.setupRecycler(binding.focusedModeRecycler)
        // Read later by onInitialLoad and the search branch below.
        initialLoad = savedInstanceState == null
        binding.focusedModeToolbar.setNavigationOnClickListener(HideKeyboardClickListener(this))
        // The spinner starts visible; loadingVisibleLiveData and loadMoreEvent hide it.
        binding.progressbar.visibility = View.VISIBLE
        // The send button stays disabled until canReplyLiveData reports true while the input has
        // text.
        binding.inputLayout.inputLayoutSendButton.isEnabled = false

        if (focusedModeVM.isFocusedMode) {
            // The secondary and primary screens get back presses from separate shared events, so
            // each instance reacts only to its own.
            spacesSharedVM.secondFragmentBackEvent.observe(viewLifecycleOwner) { closeFocusedMode() }
            // The attachments were cleared: the draft row shows what is left.
            spacesSharedVM.attachmentsCleared.observe(viewLifecycleOwner) { saveDraft(true) }
        } else {
            spacesSharedVM.firstFragmentBackEvent.observe(viewLifecycleOwner) { closeFocusedMode() }
            // A topic shared from the feed: its row here shows the same state.
        spacesSharedVM.isNotifying.observe(viewLifecycleOwner) { spacesSharedVM.sharedSpaceItemsHolder.details?.let { adapter.updateItem(it) } }
        }

        // A link that no space screen handles opens in the browser.
        spacesSharedVM.openUrlEvent.observe(viewLifecycleOwner) { url -> url?.let { ConversationUtils.openUrl(requireActivity(), it) } }
        // A change in whether attachments exist can change whether a reply may be sent.
        spacesSharedVM.attachmentsEmpty.observe(viewLifecycleOwner) { focusedModeVM.updateCanReply() }
        spacesSharedVM.sharedItems.observe(viewLifecycleOwner) { if (it != null) adapter.updateItem(it) }
        spacesSharedVM.sharedItemSelection.observe(viewLifecycleOwner) { if (it != null) adapter.updateItem(it) }
        // A topic shared from the feed: its row here shows the same state.
        spacesSharedVM.isNotifying.observe(viewLifecycleOwner) { spacesSharedVM.sharedSpaceItemsHolder.details?.let { adapter.updateItem(it) } }

        linksVM.openSpaceResult.observe(viewLifecycleOwner) { showNoAccessDialog() }
        linksVM.spaceEvent.observe(viewLifecycleOwner) { openSpace(it.spaceId) }
        linksVM.topicDeletedEvent.observe(viewLifecycleOwner) { showFailedToRetrieveTopicDialog() }
        // The reply's title is passed as the item id to highlight, and an empty string when it is
        // null.
        linksVM.replyEvent.observe(viewLifecycleOwner) { openItem(it.spaceId, it.topicId, it.title ?: "") }
        // A shared refresh and the view model's own refresh both reload the topic along the same
        // path.
        spacesSharedVM.refreshTrigger.observe(viewLifecycleOwner) { loadTopic() }
        focusedModeVM.refreshEvent.observe(viewLifecycleOwner) { loadTopic() }

        focusedModeVM.repliesLiveData.observe(viewLifecycleOwner, FocusedRepliesObserver(this))
        // Only an explicit true shows the spinner; false or null hides it.
        focusedModeVM.loadingVisibleLiveData.observe(viewLifecycleOwner) { binding.progressbar.visibility = if (it == true) View.VISIBLE else View.GONE }
        focusedModeVM.inputVisibilityEvent.observe(viewLifecycleOwner) { setInputVisible(true) }
        focusedModeVM.uiEvents.observe(viewLifecycleOwner, FocusedModeEventObserver(this))
        focusedModeVM.draftLiveData.observe(viewLifecycleOwner, DraftItemObserver(this))
        // Both conditions are needed: permission to reply from the view model and non-empty text
        // tracked by the watcher below.
        focusedModeVM.canReplyLiveData.observe(viewLifecycleOwner) { binding.inputLayout.inputLayoutSendButton.isEnabled = it == true && focusedModeVM.hasText }
        focusedModeVM.spaceLiveData.observe(viewLifecycleOwner, FocusedModeSpaceDataConsumer(this))
        // The rows' moderator actions follow the user's role in the space.
        focusedModeVM.isAdminLiveData.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        // The view model can close this screen by emitting a state event, which pops the back
        // stack.
        focusedModeVM.stateEvents.observe(viewLifecycleOwner) { FocusedModeHelper.popBackStackImmediateSafe(parentFragmentManager) }
        // Posted so it runs after the current layout pass, once the input can take focus.
        focusedModeVM.showKeyboardEvent.observe(viewLifecycleOwner) { view.post(FocusedModeRunnable(this, binding.inputLayout.inputLayoutText)) }
        focusedModeVM.scrollEvents.observe(viewLifecycleOwner) { if (it != null) adapter.updateItem(it) }
        // No more replies to load: the progress bar goes.
        focusedModeVM.loadMoreEvent.observe(viewLifecycleOwner) { binding.progressbar.visibility = View.GONE }

        // On first creation lastSeenTime only ever rises to the time onDestroy stored. Example:
        // stored 500 and lastSeenTime 300 gives 500, while a stored 200 leaves 300.
        if (savedInstanceState == null) {
            focusedModeVM.restoreDraft(focusedModeVM.spaceId, focusedModeVM.topicId)
            val lastUpdatedTime = spacesSharedVM.topicLastUpdates[focusedModeVM.topicId] ?: 0L
            val lastSeenInfo = focusedModeVM.repliesStorage.mapper
            if (lastUpdatedTime > lastSeenInfo.lastSeenTime) {
                lastSeenInfo.lastSeenTime = lastUpdatedTime
            }
        } else {
            // Restores the poll's checked options and vote state into the adapter, refreshes row
            // 0, and shows the search navigation view again if it was visible.
            val adapter = adapter
            val stringArrayList = savedInstanceState.getStringArrayList("CURRENT_CHECKED_POLL_OPTIONS")
            val isVoteEnabled = savedInstanceState.getBoolean("IS_VOTE_ENABLED")
            adapter.checkedPollOptions = stringArrayList
            adapter.isVoteEnabled = isVoteEnabled
            adapter.notifyItemChanged(0)

            binding.searchMatchView.visibility = if (savedInstanceState.getBoolean(
                    SEARCH_MATCH_NAVIGATION_VIEW_IS_VISIBLE
                )
            ) View.VISIBLE else View.GONE
        }

        // With a query: on recreation, if the navigation view is not visible, an INVISIBLE view is
        // left alone and a GONE view clears the highlight. Otherwise navigation is wired up, the
        // search runs on first load only, and results are observed. Without a query, only the
        // first load fetches the topic.
        if (searchParams.query.isNotEmpty()) {
            if (!initialLoad && binding.searchMatchView.visibility != View.VISIBLE) {
                if (binding.searchMatchView.visibility == View.GONE) {
                    val adapter = adapter
                    adapter.selectedPosition = -1
                    adapter.searchQuery = SearchQuery()
                    adapter.notifyDataSetChanged()
                }
            } else {
                AppLogger.info(TAG, "Detailed search in focus mode has started")
                binding.searchMatchView.setNavigationListener(SearchIdSelectedCallback(this))
                if (initialLoad) {
                    binding.searchMatchView.visibility = View.VISIBLE
                    detailedSearchVM.executeDetailedSearch(
                        spacesSharedVM.sharedSpaceItemsHolder.spaceId,
                        spacesSharedVM.sharedSpaceItemsHolder.topicId
                    )
                }

                val matchesHandler = MatchedRepliesCallback(this)
                detailedSearchVM.topicResult.observe(
                    viewLifecycleOwner,
                    DetailedSearchObserver(this, matchesHandler)
                )
            }
        } else if (initialLoad) {
            loadTopic()
        }

        // The index tells the one listener class which action to run: 0 for send, 1 for attach, 2
        // for the new-message button.
        binding.inputLayout.inputLayoutSendButton.setOnClickListener(ActionClickListener(0, this))
        binding.inputLayout.inputLayoutAttachButton.setOnClickListener(ActionClickListener(1, this))
        binding.newMessageButton.setOnClickListener(ActionClickListener(2, this))

        binding.inputLayout.inputLayoutText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // The view model is touched only when the text flips between empty and non-empty.
            // Example: typing "a" into an empty field sets hasText to true and rechecks canReply,
            // while typing "b" after it does nothing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val vm = focusedModeVM
                val hasText = !s.isNullOrEmpty()
                if (vm.hasText != hasText) {
                    vm.hasText = hasText
                    vm.updateCanReply()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.focusedModeRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Once the list cannot scroll further down the user has reached the newest rows,
                // so the new-message button is hidden.
                if (!recyclerView.canScrollVertically(1)) {
                    binding.newMessageButton.visibility = View.GONE
                }
            }
        })

        binding.inputLayout.inputLayoutText.addTextChangedListener(hashTagTextWatcher)
    }

    /**
     * Runs after onViewCreated, so the observers registered there receive the reposted replies and
     * the input visibility event.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val vm = focusedModeVM
        // no need to refresh adapter if it's already synced with state
        if ((vm.repliesLiveData.value?.size ?: 0) != vm.repliesStorage.threadItems.size) {
            vm.repliesLiveData.postValue(vm.repliesStorage.threadItems)
        }

        if (vm.isInputVisible) {
            // Re-send the input visibility event
            vm.inputVisibilityEvent.value = null
        }

        // Without saved state, or with the flag false, the button stays hidden.
        binding.newMessageButton.visibility =
            if (savedInstanceState?.getBoolean(IS_VISIBLE) == true) View.VISIBLE else View.GONE
    }

    /**
     * The tag is not checked: any confirmation deletes the item picked in the popup menu, if one
     * is still selected.
     */
    override fun onConfirmed(tag: String?) {
        val item = focusedModeVM.selectedItem
        if (item != null) {
            focusedModeVM.deleteItem(item)
        }
    }

    /**
     * True only for zero length; text made only of spaces counts as input here, while
     * hasNonBlankText treats it as blank.
     */
    override fun isInputEmpty(): Boolean {
        return binding.inputLayout.inputLayoutText.text.toString().length == 0
    }

    override fun setPreview(internetPreviewInternet: InternetSharedPreview) {
        linkPreviewManager.showInternetPreview(internetPreviewInternet, false, linkClickListener)
        binding.inputLayout.linkPreviewContainer.visibility = View.VISIBLE
    }

    /**
     * Reads the highlight from the active slot and clears it, so a later reload does not highlight
     * it again. A null or empty highlight loads the topic with no ids; otherwise the list holds
     * that one id.
     */
    fun loadTopic() {
        val state = spacesSharedVM.sharedSpaceItemsHolder
        val highlight: CharSequence? = if (state.useSecondary) {
            state.secondary.highlightText
        } else {
            state.primary.highlightText
        }
        spacesSharedVM.sharedSpaceItemsHolder.getActiveState().highlightText = null
        if (highlight == null || highlight.length == 0) {
            focusedModeVM.getInitialRepliesWithTopic(focusedModeVM.topicId, emptyList())
        } else {
            focusedModeVM.getInitialRepliesWithTopic(focusedModeVM.topicId, listOf(highlight.toString()))
        }
    }

    /**
     * Removes the preview views and hides their container, the reverse of both setPreview
     * overloads.
     */
    override fun clearPreview() {
        linkPreviewManager.linkPreviewContainer.removeAllViews()
        binding.inputLayout.linkPreviewContainer.visibility = View.GONE
    }

    /**
     * The length check returns false for empty text before any trimming.
     */
    fun hasNonBlankText(editable: Editable): Boolean {
        return editable.length > 0 && CoroutineUtils.isNotBlankText(CoroutineUtils.trimText(editable))
    }

    /**
     * The adapter shows the previews stored in the active shared slot.
     */
    fun updateLinkPreviews() {
        val state = spacesSharedVM.sharedSpaceItemsHolder
        adapter.linkPreviews = if (state.useSecondary) state.secondary.linkPreviews else state.primary.linkPreviews
    }

    override fun setPreview(circuitPreview: CircuitSharedPreview) {
        linkPreviewManager.showSharedPreview(circuitPreview, linkClickListener)
        binding.inputLayout.linkPreviewContainer.visibility = View.VISIBLE
    }

    /**
     * Receives callbacks from the adapter's rows and forwards each one to the view models, popups
     * or navigation.
     */
    inner class ThreadItemListener : FocusedModeAdapter.FocusedModeItemListener {
        /**
         * Opens the shared topic full screen over the activity content through the parent manager;
         * the back stack entry lets back remove it.
         */
        override fun onRichContentClick(sharedTopic: SharedRichContentTopic) {
            val topicFragment = FullScreenTopicFragment()
            topicFragment.sharedContentListener = this
            topicFragment.linkClickListener = linkClickListener
            topicFragment.arguments = bundleOf("sharedTopic" to sharedTopic)
            val transaction = parentFragmentManager.beginTransaction()
            transaction.add(android.R.id.content, topicFragment, "FullScreenTopicFragment")
            transaction.addToBackStack(null)
            transaction.commit()
        }

        override fun onItemSelected(itemId: String, checked: Boolean) {
            focusedModeVM.toggleQuestionCheckmark(itemId, checked)
        }

        override fun onAttachmentClick(topicId: String, replyId: String, anchorView: View) {
            // Posted instead of set directly, so the event reaches FocusedModeEventObserver on the
            // main thread.
            focusedModeVM.uiEvents.postValue(FocusedModeVM.UiEvent.ReplyMenuEvent(topicId, replyId, anchorView))
        }

        override fun onMoreRepliesClick(itemId: String, liked: Boolean) {
            focusedModeVM.toggleItemLike(itemId, liked)
        }

        /**
         * Replying is blocked while the search navigation view is visible.
         */
        override fun onReplyRequested() {
            if (binding.searchMatchView.visibility == View.VISIBLE) {
                return
            }
            openInputLayout()
        }

        override fun onReplyClick(itemId: String, flagged: Boolean) {
            focusedModeVM.toggleItemFlag(itemId, flagged)
        }

        override fun onLinkClick(hashTag: String) {
            AppLogger.info(TAG, "HashTag clicked: $hashTag")
            // The hashtag becomes a tag-scoped query in the shared holder before search opens, so
            // the search screen starts with it.
            spacesSharedVM.sharedSpaceItemsHolder.setSearchQuery(SearchQuery(hashTag, SearchItemType.SCOPE_TAGS))
            spacesSharedVM.showSearch(true)
        }

        override fun onUserClick(topicId: String, anchorView: View) {
            usersPopup.showLikeList(anchorView, topicId, usersPopupListener)
        }

        override fun onMessageEdit(userId: String) {
            AppLogger.info(TAG, "Profile clicked: $userId")
            spacesSharedVM.openProfile(userId)
        }

        /**
         * The item is stored first because onMenuItemClick and onConfirmed read it later. Edit is
         * removed for deleted items, items not sent by me, items that disallow editing and polls.
         * Example: my own editable text reply keeps Edit, and my own poll loses it.
         */
        override fun onItemMenuClick(view: View, threadListItem: ThreadListItem) {
            focusedModeVM.selectedItem = threadListItem
            val menu = PopupMenu(context, view)
            menu.menuInflater.inflate(MenuIds.popup_menu_spaces_focused_mode, menu.menu)
            if (threadListItem.status == ThreadListItemStatus.DELETED || !threadListItem.isSentByMe || !threadListItem.allowEditing ||
                threadListItem.poll != null
            ) {
                menu.menu.removeItem(ViewIds.editMessageAction)
            }
            menu.setOnMenuItemClickListener(this@FocusedModeFragment)
            menu.show()
        }

        /**
         * Scrolls to the pending item only on first creation and only when the adapter finds it;
         * an index below zero means it is absent.
         */
        override fun onInitialLoad() {
            if (initialLoad) {
                val itemId = focusedModeVM.pendingScrollItemId
                if (itemId != null) {
                    val position = adapter.findItemIndexById(itemId)
                    if (position >= 0) {
                        binding.focusedModeRecycler.scrollToPosition(position)
                    }
                }
            }
        }

        /**
         * Users who are not registered get the no-access dialog instead of navigation.
         */
        override fun onItemOpenRequested(itemId: String) {
            if (spacesSharedVM.registrationState != RegistrationState.REGISTERED) {
                showNoAccessDialog()
                return
            }
            openItem(focusedModeVM.spaceId, focusedModeVM.topicId, itemId)
        }
    }

    /**
     * Passes poll votes to the view model and shows who voted for an option.
     */
    inner class PollListener : ItemActionListener {
        override fun onIdsSelected(itemId: String, optionsIds: List<String>) {
            focusedModeVM.votePoll(itemId, optionsIds)
        }

        /**
         * With hidden voters, a message popup appears at the top end of the screen, shifted by the
         * margin dimension and placed at the anchor's on-screen y; otherwise the voter list opens.
         */
        override fun onViewAction(itemId: String, optionId: String, anchorView: View, votersHidden: Boolean) {
            if (votersHidden) {
                val popup = messagePopup
                popup.view = anchorView
                popup.messageView.text = popup.context.getText(StringResourceIds.res_PollVotersHidden)
                val offset = popup.context.resources.getDimensionPixelOffset(DimenIds2.m_16)
                val location = IntArray(2)
                anchorView.getLocationOnScreen(location)
                val y = location[1]
                popup.showAtLocation(anchorView, Gravity.TOP or Gravity.END, offset, y)
                return
            }
            (usersPopup as UsersPopupImpl).showVoterList(anchorView, itemId, optionId, usersPopupListener)
        }
    }

    /**
     * Opens image and video viewers and starts file downloads for attachment rows.
     */
    inner class AttachmentListener : ItemListener {
        /**
         * Only image attachments go to the viewer, with an empty preview when none exists. The
         * start index is the clicked image's place among the images, or 0 when it is not found.
         * Example: attachments [pdf, img1, img2] with img2 clicked gives index 1.
         */
        override fun showImageViewer(containerItem: ThreadAttachmentItem, threadItem: ThreadListItem) {
            AppLogger.info(TAG, "Image preview")
            val images = threadItem.attachments.filter { MIME.isImage(it.mimeType) }
            val imageItems = images.map {
                ImageItem(it.fileId, it.fileUri, it.previewUri ?: "", it.fileName, it.mimeType)
            }
            val indexOf = images.indexOf(containerItem)
            val position = if (indexOf != -1) indexOf else 0
            spacesSharedVM.showImageAttachments(true, imageItems, position)
        }

        override fun showVideoPlayer(containerItem: ThreadAttachmentItem) {
            AppLogger.info(TAG, "Video preview")
            spacesSharedVM.addVideoAttachment(
                true,
                VideoItem(containerItem.fileId, containerItem.fileName, containerItem.mimeType, containerItem.fileUri)
            )
        }

        /**
         * The selection is stored before the permission check so onRequestPermissionsResult can
         * retry with code 1. The download starts here only when requestPermissionIfNeeded returns
         * false.
         */
        override fun selectAndDownload(containerItem: ThreadAttachmentItem, threadItem: ThreadListItem) {
            AppLogger.info(TAG, "File attachment")
            spacesSharedVM.setSelectedAttachment(containerItem, threadItem)
            if (!CoroutineUtils.requestPermissionIfNeeded(this@FocusedModeFragment, 1)) {
                focusedModeVM.downloadContainerFile(containerItem, threadItem)
            }
        }
    }
}
