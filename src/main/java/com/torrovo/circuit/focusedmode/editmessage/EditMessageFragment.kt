/*
 * Drives the screen for editing an existing thread item, which is either a topic (when isSubtitle
 * is true) or a reply. onAttach injects the dependencies. onViewCreated then registers the view
 * model observers, fills the fields from the item held by the shared view model, and on a first
 * run seeds EditMessageVM with the original subject, content and attachment ids.
 * ButtonClickListener routes the send, avatar and add-attachment clicks to the view models, and
 * the link preview overrides draw previews into the input's preview container. Every view getter
 * reads through binding, so it works only between onCreateView and onDestroyView.
 */
package com.torrovo.circuit.focusedmode.editmessage

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.torrovo.circuit.Avatar
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.attachments.ImageItem
import com.torrovo.circuit.attachments.VideoItem
import com.torrovo.circuit.common.MIME
import com.torrovo.circuit.common.TimestampFormatterFactory
import com.torrovo.circuit.core.helpers.CircuitContentTagHandler
import com.torrovo.circuit.details.model.SpaceSubType
import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.InternetSharedPreview
import com.torrovo.circuit.linkpreview.LinkPreviewManager
import com.torrovo.circuit.links.LinksVM
import com.torrovo.circuit.mention.view.SpaceMentionSelectorFragment
import unnamed.AppServiceLocator
import javax.inject.Inject
import unnamed.AppLogger
import unnamed.AttachmentIdsObserver
import unnamed.ThreadAttachmentItem
import unnamed.AvatarFactory
import unnamed.AvatarLoader
import unnamed.ItemListener
import unnamed.SpacesComponentImpl
import unnamed.LinkPreviewPresenter
import unnamed.Dimens
import unnamed.EditMessageBackListener
import unnamed.EditMessageBinding
import unnamed.FragmentCallback
import unnamed.EditMessageMenuListener
import unnamed.EditMessageScroller
import unnamed.EditMessageSignalObserver
import unnamed.EditMessageStateObserver
import unnamed.EditMessageTagHandler
import unnamed.EditMessageTextWatcher
import unnamed.EditMessageTextWatcher2
import unnamed.EditMessageTitleObserver
import unnamed.HashtagTextWatcher
import unnamed.EditMessageTopicLinkObserver
import unnamed.LinkClickListener
import unnamed.LinkMovementHandler
import unnamed.LinkPreviewHost
import unnamed.LinkPreviewRefreshRunnable
import unnamed.EditMessageSpaceLinkObserver
import unnamed.PresenterBase
import unnamed.getCachedInstance
import unnamed.StoreHolder
import unnamed.SpacesSharedViewModel
import unnamed.SpaceIdHolder
import unnamed.SpanFactory
import unnamed.SpannableUtil
import unnamed.SubjectTextWatcher
import unnamed.ThreadListItem
import unnamed.ViewIds
import unnamed.dpToPx
import unnamed.hideSoftKeyboard
import unnamed.CoroutineUtils.allPermissionsGranted
import unnamed.CoroutineUtils.requestPermissionIfNeeded
import unnamed.showSoftKeyboard
import unnamed.toCircuitLinkItem
import unnamed.toInternetLinkItem

/**
 * The override members below implement the three interfaces listed here, so this fragment serves
 * as the attachment click target, the mention input source and the link preview host.
 */
class EditMessageFragment : Fragment(),
    ItemListener,
    SpaceMentionSelectorFragment.MentionInputProvider, LinkPreviewHost {
    private var _binding: EditMessageBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException when this is read before onCreateView or
     * after onDestroyView, and every view getter below depends on it.
     */
    val binding get() = requireNotNull(_binding)

    /**
     * Uses the direct binding field when the layout has one, else searches the included layout.
     * The view is resolved from the current binding on each access.
     */
    val sendButton: ImageButton get() =
        binding.sendButton ?: requireNotNull(binding.inputLayout).root.findViewById<ImageButton>(ViewIds.input_layout_send_button)
    /**
     * This getter falls back to replyLayout, not inputLayout as sendButton and the preview
     * container do.
     */
    private val addAttachmentButton: ImageButton get() =
        binding.addAttachmentButton ?: binding.replyLayout.root.findViewById<ImageButton>(ViewIds.input_layout_upload_files_button)
    val inputText: EditText get() =
        binding.inputText ?: binding.replyLayout.root.findViewById<EditText>(ViewIds.input_layout_text)
    private val inputLinkPreviewContainer: FrameLayout get() =
        binding.linkPreviewContainer ?: requireNotNull(binding.inputLayout).root.findViewById<FrameLayout>(ViewIds.link_preview_container)

    /**
     * The watcher is built once per fragment instance, from the topic content's text at the moment
     * of first access. The same instance is then added to whichever field is in use, in either
     * mode.
     */
    private val hashTagTextWatcher by lazy { HashtagTextWatcher(binding.spaceCreateTopicContent.text) }

    /**
     * Each manager is created on first access from the container resolved at that moment, and is
     * then kept for the fragment's lifetime.
     */
    private val inputLinkPreviewManager: LinkPreviewManager by lazy { linkPreviewManagerFactory.create(inputLinkPreviewContainer) }
    val editMessageLinkPreviewManager: LinkPreviewManager by lazy { linkPreviewManagerFactory.create(binding.replyLayout.editMessageLinkPreviewContainer) }

    /**
     * All the lateinit fields below are filled by the inject call in onAttach, and are unset until
     * it runs.
     */
    @Inject
    lateinit var spacesSharedVMFactory: SpacesSharedViewModel.SpacesSharedViewModelFactory
    @Inject
    lateinit var viewModelFactory: EditMessageVM.ViewModelFactory
    @Inject
    lateinit var linksViewModelFactory: LinksVM.ViewModelFactory
    @Inject
    lateinit var spanFactory: SpanFactory
    @Inject
    lateinit var avatarFactory: AvatarFactory
    @Inject
    lateinit var avatarLoader: AvatarLoader
    @Inject
    lateinit var linkPreviewManagerFactory: LinkPreviewManager.Factory
    @Inject
    lateinit var previewPresenter: LinkPreviewPresenter

    /**
     * This model is scoped to the activity, so its state is shared with other screens. The two
     * below are scoped to this fragment.
     */
    val spacesSharedVM: SpacesSharedViewModel by activityViewModels { spacesSharedVMFactory }
    val viewModel: EditMessageVM by viewModels { viewModelFactory }
    private val linksViewModel: LinksVM by viewModels { linksViewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The store is process-wide and created only once, the first time any fragment attaches
        // while it is still null.
        if (StoreHolder.store == null) {
            StoreHolder.store = SpacesComponentImpl(getCachedInstance(context, AppServiceLocator::class.java))
        }
        (StoreHolder.store as? SpacesComponentImpl)?.let { SpacesComponentImpl.LinkPreviewSubcomponent(it, PresenterBase(this)) }?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = EditMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        // A null bundle means a fresh start rather than a restore. Focus and the seeding of view
        // model fields happen only then, so restored values are not overwritten.
        val firstRun = savedInstanceState == null

        // Every observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed
        // and is registered again on each onViewCreated.
        viewModel.item.observe(viewLifecycleOwner, FragmentCallback<ThreadListItem>(0, this))
        viewModel.spaceName.observe(viewLifecycleOwner, EditMessageTitleObserver<String>(this))
        viewModel.submitEnabled.observe(viewLifecycleOwner, EditMessageStateObserver(2, this))
        viewModel.sendEnabled.observe(viewLifecycleOwner, EditMessageStateObserver(3, this))
        viewModel.updateEvent.observe(viewLifecycleOwner, EditMessageSignalObserver(0, this))
        viewModel.itemUpdates.observe(viewLifecycleOwner, FragmentCallback<ThreadListItem>(1, this))
        viewModel.replyErrorState.observe(viewLifecycleOwner, EditMessageSignalObserver(1, this))

        linksViewModel.openSpaceResult.observe(viewLifecycleOwner, EditMessageSignalObserver(2, this))
        linksViewModel.spaceEvent.observe(viewLifecycleOwner, EditMessageSpaceLinkObserver<SpaceIdHolder>(0, this))
        linksViewModel.replyEvent.observe(viewLifecycleOwner, EditMessageTopicLinkObserver<Any?>(this))
        linksViewModel.topicDeletedEvent.observe(viewLifecycleOwner, EditMessageSpaceLinkObserver<SpaceIdHolder>(1, this))

        spacesSharedVM.toolbarTitle.observe(viewLifecycleOwner, EditMessageStateObserver(4, this))
        spacesSharedVM.toolbarSubtitle.observe(viewLifecycleOwner, EditMessageStateObserver(0, this))
        spacesSharedVM.topicSubject.observe(viewLifecycleOwner, EditMessageStateObserver(1, this))
        // The space name is requested here, and the result comes back through the spaceName
        // observer registered above.
        viewModel.getSpaceName(spacesSharedVM.sharedSpaceItemsHolder.spaceId)

        spacesSharedVM.attachmentIds.observe(viewLifecycleOwner, AttachmentIdsObserver(this))

        // region configuration
        binding.toolbar.setNavigationOnClickListener(EditMessageBackListener(this))
        binding.toolbar.setOnMenuItemClickListener(EditMessageMenuListener(this))
        val item = threadItem
        if (item != null && firstRun) {
            // The clear action is shown only when both title and content are empty. For example, a
            // title of "" with content "x" hides it.
            clearInputButton.isVisible = item.title.isEmpty() && item.content.isEmpty()
        }
        // The send button always starts disabled, whatever the preloaded content.
        sendButton.isEnabled = false

        // This movement method is replaced by the LinkMovementHandler set at the end of this
        // method.
        binding.replyLayout.replyContent.movementMethod = LinkMovementMethod.getInstance()
        AppLogger.info("spacesSharedVM", "initEditableAttachments")
        spacesSharedVM.editableAttachmentsEvent.postValue(true)
        if (item != null) {
            viewModel.threadItem = item

            // Topic mode shows the subject and content editor and hides the quoted reply and its
            // input. Reply mode does the opposite.
            binding.topicLayout.isVisible = item.isSubtitle
            binding.replyLayout.root.isVisible = !item.isSubtitle
            binding.scrollReplyLayout.isVisible = !item.isSubtitle
            inputText.isVisible = !item.isSubtitle

            if (item.isSubtitle) {
                binding.topicLayout.setOnClickListener {
                    binding.spaceCreateTopicContent.requestFocus()
                }
                binding.spaceCreateTopicSubject.apply {
                    // Html.fromHtml turns the stored HTML into styled text, and trim drops the
                    // surrounding whitespace it can add. BufferType.EDITABLE lets the user edit
                    // the result.
                    setText(Html.fromHtml(item.title).trim(), TextView.BufferType.EDITABLE)
                    addTextChangedListener(SubjectTextWatcher(this@EditMessageFragment, item))
                }
                binding.spaceCreateTopicContent.apply {
                    val contentTagHandler = CircuitContentTagHandler(true, spanFactory)
                    // The leading "<inject/>" tag is not handled by Html itself, so it reaches
                    // contentTagHandler like any other unknown tag.
                    val content = SpannableString(Html.fromHtml("<inject/>" + item.content, null, contentTagHandler))
                    SpannableUtil.processSpans(content)
                    setText(content, TextView.BufferType.EDITABLE)

                    // The watchers are attached after setText, so loading the original text does
                    // not fire them.
                    addTextChangedListener(EditMessageTextWatcher(this@EditMessageFragment, item))
                    addTextChangedListener(hashTagTextWatcher)

                    if (firstRun) {
                        // Focus goes to the subject only on a fresh start. After a restore, focus
                        // is left as the framework restores it.
                        binding.spaceCreateTopicSubject.requestFocus()
                    }
                }
            } else {
                // tagHandler renders the read-only quoted reply with EditMessageTagHandler
                // attached. skipLinkTagHandler is built with the other flag and is used for the
                // editable copy.
                val tagHandler = CircuitContentTagHandler(false, spanFactory, EditMessageTagHandler(this))
                val skipLinkTagHandler = CircuitContentTagHandler(true, spanFactory)

                binding.replyLayout.replyAuthor.text = item.user?.displayName
                val replyContent = SpannableString(Html.fromHtml("<inject/>" + item.content, null, tagHandler))
                SpannableUtil.processSpans(replyContent)
                binding.replyLayout.replyContent.text = replyContent
                // The creation time is formatted with the conversation feed style for the current
                // context.
                binding.replyLayout.replyTime.text = TimestampFormatterFactory.getFormatter(
                    TimestampFormatterFactory.Type.CONVERSATION_FEED, context
                ).format(item.creationTimeMs)

                setReplyAttachments(item)

                // previewPresenter is added before setText, so the preloaded text reaches it and
                // can produce a preview. EditMessageTextWatcher2 is added only after, so it does
                // not see the initial load.
                inputText.addTextChangedListener(previewPresenter)
                val inputContent = SpannableString(Html.fromHtml("<inject/>" + item.content, null, skipLinkTagHandler))
                SpannableUtil.processSpans(inputContent)
                // One space is appended after the original content. For example, content "hi"
                // becomes "hi ".
                inputText.setText(SpannableStringBuilder(inputContent).append(' ').let(SpannableString::valueOf))
                inputText.addTextChangedListener(EditMessageTextWatcher2(this@EditMessageFragment))
                inputText.requestFocus()
                val author = item.user
                val avatarSize = resources.getDimension(Dimens.avatar_xxsmall_xsmall_text_size)
                // Without an author, an error avatar of the same size is shown in its place.
                val avatar: Avatar = if (author != null) {
                    avatarFactory.createAvatar(author, AvatarSize.SMALL, avatarSize, true)
                } else {
                    Avatar.Error(avatarSize)
                }
                avatarLoader.loadAvatar(avatar, binding.replyLayout.userAvatar)
                // The scroll runs 300 ms later, giving the freshly set content time to be laid
                // out.
                binding.scrollReplyLayout.postDelayed(EditMessageScroller(this), 300)

                inputText.addTextChangedListener(hashTagTextWatcher)
                // The runnable is queued on the current thread's looper, so it runs after this
                // method and the listener setup have finished.
                Handler().post(LinkPreviewRefreshRunnable(this, item))
            }
        }
        if (firstRun) {
            // The seeded subject and content strip the HTML and trim, so current and original
            // start equal. For example, a title "<b>Hi</b> " seeds both with "Hi" and sets
            // subjectValid to true.
            threadItem?.apply {
                viewModel.isTopicMode = isSubtitle
                viewModel.currentSubject = Html.fromHtml(title).trim().toString()
                viewModel.originalSubject = viewModel.currentSubject
                viewModel.subjectValid = viewModel.currentSubject.isNotBlank()
                viewModel.currentContent = Html.fromHtml(content).trim().toString()
                viewModel.originalContent = viewModel.currentContent
                viewModel.hasText = viewModel.currentContent.isNotBlank()
                // Only the file ids of the item's existing attachments are kept as the starting
                // attachment set.
                viewModel.attachmentIds = attachments.map { it.fileId }
            }
        }
        // endregion configuration

        // region listeners
        sendButton.setOnClickListener(
            ButtonClickListener(0, this)
        )

        // The avatar click opens the quoted author's profile, as listener kind 1.
        binding.replyLayout.userAvatar.setOnClickListener(
            ButtonClickListener(1, this)
        )
        // Kind 2 only posts an event on the shared view model. The picking of attachments happens
        // wherever that event is observed.
        addAttachmentButton.setOnClickListener(
            ButtonClickListener(2, this)
        )
        // endregion listeners

        binding.replyLayout.replyContent.movementMethod = LinkMovementHandler(urlClickListener)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Code 1 matches the request made in selectAndDownload. The attachment comes from the edit
        // state or the compose state, depending on isEditing.
        if (requestCode == 1 && allPermissionsGranted(permissions, grantResults)) {
            val state = spacesSharedVM.sharedSpaceItemsHolder
            viewModel.downloadContainerFile(
                if (state.useSecondary) state.secondary.selectedAttachment else state.primary.selectedAttachment,
                spacesSharedVM.sharedSpaceItemsHolder.details
            )
        } else {
            // Other request codes, and code 1 with any denied permission, go to the default
            // handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The listener returns true on both paths, so every click counts as consumed. Links that
     * LinksVM does not claim are posted as openUrlEvent for the activity side to open.
     */
    val urlClickListener = LinkClickListener {
        if (linksViewModel.handleLinkClick(it)) {
            true
        } else {
            spacesSharedVM.openUrlEvent.postValue(it)
            true
        }
    }

    /**
     * For example, with a rootView height of 2400 px, a layout height of 1500 px and a density of
     * 3, the gap is 900 px, which exceeds 300 px, so the flag is set to true.
     */
    override fun onPause() {
        // Remembers whether the soft keyboard was taking up screen space
        viewModel.isKeyboardOpen = (binding.editLayoutRoot.rootView.height - binding.editLayoutRoot.height) > 100.dpToPx()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        with(viewModel) {
            // Only a keyboard that was open at pause triggers the signal, which the updateEvent
            // observer registered in onViewCreated receives.
            if (isKeyboardOpen) {
                AppLogger.info("EditMessageViewModel", "Keyboard open.")
                updateEvent.postValue(null)
            }
        }
    }

    /**
     * target is cast to EditMessageFragment in each branch, so any other object throws
     * ClassCastException. A kind other than 0, 1 or 2 does nothing.
     */
    class ButtonClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
        override fun onClick(view: View) {
            when (kind) {
                0 -> with(target as EditMessageFragment) {
                    val spaceId = spacesSharedVM.sharedSpaceItemsHolder.spaceId
                    // When no details are present, the subtype sent with a topic update is
                    // UNKNOWN.
                    val spaceSubType = spacesSharedVM.sharedSpaceItemsHolder.details?.itemType ?: SpaceSubType.UNKNOWN
                    // A null threadItem makes the send click do nothing.
                    threadItem?.let {
                        if (it.isSubtitle) {
                            // The end-of-line check runs first, so a hashtag typed at the very end
                            // is spanned and counted by getHashtags.
                            hashTagTextWatcher.checkAndSpanHashtagEndOfLine(binding.spaceCreateTopicContent.text)
                            val hashtags = hashTagTextWatcher.getHashtags(binding.spaceCreateTopicContent.text)
                            // Existing tags are merged with the newly typed ones, then sorted and
                            // deduplicated by toSortedSet. For example, tags a,b plus hashtags b,c
                            // gives a,b,c. The new hashtags are also passed on their own.
                            val allHashtags = it.tags?.plus(hashtags) ?: hashtags
                            val state = spacesSharedVM.sharedSpaceItemsHolder
                            viewModel.updateTopic(
                                spaceId,
                                it.itemId,
                                binding.spaceCreateTopicSubject.text.toString(),
                                binding.spaceCreateTopicContent.text,
                                state.attachments.orEmpty().toMutableList(),
                                allHashtags.toSortedSet(),
                                hashtags,
                                spaceSubType
                            )
                        } else {
                            hashTagTextWatcher.checkAndSpanHashtagEndOfLine(inputText.text)
                            val hashtags = hashTagTextWatcher.getHashtags(inputText.text)
                            // Each preview currently held by the presenter becomes a one-element
                            // list, and an absent preview becomes an empty list.
                            val imageList = previewPresenter.internetPreview?.let { preview -> listOf(preview.toInternetLinkItem()) } ?: emptyList()
                            val filesList = previewPresenter.circuitPreview?.let { preview -> listOf(preview.toCircuitLinkItem()) } ?: emptyList()
                            val state = spacesSharedVM.sharedSpaceItemsHolder
                            viewModel.updateReply(
                                spaceId,
                                it.itemId,
                                inputText.text,
                                state.attachments.orEmpty().toMutableList(),
                                hashtags,
                                imageList,
                                filesList
                            )
                        }
                    }
                }
                1 -> (target as EditMessageFragment).let { fragment ->
                    fragment.threadItem?.user?.apply { fragment.spacesSharedVM.openProfile(this.userId) }
                }

                2 -> with(target as EditMessageFragment) {
                    AppLogger.debug("spacesSharedVM", "onAddEditAttachment")
                    spacesSharedVM.addEditAttachmentEvent.postValue(null)
                }
            }
        }
    }

    override fun showImageViewer(containerItem: ThreadAttachmentItem, threadItem: ThreadListItem) {
        AppLogger.debug(TAG, "Image preview")
        // Only image attachments go to the viewer, and the clicked item is located within that
        // filtered list.
        val imageAttachments = threadItem.attachments.filter { MIME.isImage(it.mimeType) }
        val sharedImageItems: List<ImageItem> = imageAttachments.map {
            ImageItem(
                it.fileId,
                it.fileUri,
                it.previewUri.orEmpty(),
                it.fileName,
                it.mimeType
            )
        }
        spacesSharedVM.showImageAttachments(
            true,
            sharedImageItems,
            imageAttachments.indexOf(containerItem).coerceAtLeast(0)
        )
    }

    override fun showVideoPlayer(containerItem: ThreadAttachmentItem) {
        AppLogger.debug(TAG, "Video preview")
        val sharedVideoItem = VideoItem(
            containerItem.fileId,
            containerItem.fileName,
            containerItem.mimeType,
            containerItem.fileUri
        )
        // The video is handed over as a single item, together with the same true flag the image
        // viewer call uses.
        spacesSharedVM.addVideoAttachment(true, sharedVideoItem)
    }

    fun setReplyAttachments(x: ThreadListItem) {
        // An item with no attachments hides the container entirely. Otherwise the container gets
        // the item's data, and this fragment receives its clicks.
        if (x.attachments.isNotEmpty()) {
            binding.replyLayout.containerAttachmentsReply.apply {
                visibility = View.VISIBLE
                setThreadData(x)
                clickListener = this@EditMessageFragment
            }
        } else {
            binding.replyLayout.containerAttachmentsReply.visibility = View.GONE
        }
    }

    override fun isInputEmpty(): Boolean {
        // This reads inputText even in topic mode, where that field is hidden.
        return inputText.text.toString().isEmpty()
    }

    fun requestFocusAndShowKeyboard(view: View) {
        // Focus and the keyboard are delayed by 100 ms. requireActivity throws if the fragment has
        // detached by the time the delayed block runs.
        view.postDelayed({
            view.requestFocus()
            showSoftKeyboard(requireActivity(), view, TAG)
        }, 100)
    }

    override fun selectAndDownload(containerItem: ThreadAttachmentItem, threadItem: ThreadListItem) {
        AppLogger.debug(TAG, "File attachment with id = " + containerItem.fileId)
        // The selection is stored first, so onRequestPermissionsResult can find it again if a
        // permission request interrupts the download.
        spacesSharedVM.setSelectedAttachment(containerItem, threadItem)
        // When this returns false, the download starts at once. Otherwise it resumes in
        // onRequestPermissionsResult under code 1.
        if (!requestPermissionIfNeeded(this, 1)) {
            viewModel.downloadContainerFile(containerItem, threadItem)
        }
    }

    /**
     * The details are read once per fragment instance, so later changes to the shared holder are
     * not reflected here.
     */
    val threadItem: ThreadListItem? by lazy {
        spacesSharedVM.sharedSpaceItemsHolder.details
    }
    val clearInputButton: MenuItem get() =
        binding.toolbar.menu.findItem(ViewIds.action_clear_input)

    // region AUTOMENTION PROVIDER BLOCK
    override val inputView2: EditText
        get() = if (threadItem?.isSubtitle == true) binding.spaceCreateTopicContent else inputText
    // endregion AUTOMENTION PROVIDER BLOCK

    // region LINK PREVIEW BLOCK
    override fun setPreview(internetPreviewInternet: InternetSharedPreview) {
        AppLogger.verbose(TAG, "setPreview internet: " + internetPreviewInternet.title)
        // The preview always goes into the input's container, with the same click listener as the
        // quoted content, and the container is then made visible.
        inputLinkPreviewManager.showInternetPreview(internetPreviewInternet, false, urlClickListener)
        inputLinkPreviewContainer.visibility = View.VISIBLE
    }

    override fun clearPreview() {
        // The container's children are removed and the container is hidden, which leaves the
        // manager ready for the next preview.
        inputLinkPreviewManager.linkPreviewContainer.removeAllViews()
        inputLinkPreviewContainer.visibility = View.GONE
    }

    override fun setPreview(circuitPreview: CircuitSharedPreview) {
        AppLogger.verbose(TAG, "setPreview space: " + circuitPreview.topicSubject)
        // This is the shared-item counterpart of the internet preview above, and it uses the same
        // container.
        inputLinkPreviewManager.showSharedPreview(circuitPreview, urlClickListener)
        inputLinkPreviewContainer.visibility = View.VISIBLE
    }

    // endregion  LINK PREVIEW BLOCK

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        // The binding is released before super, so the destroyed view hierarchy is not held. Any
        // binding-based getter throws from here on.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "EditMessageFragment"

        @JvmStatic
        fun hideKeyboard(fragment: EditMessageFragment) {
            // This is static so that helpers holding only the fragment can hide the keyboard. It
            // uses fragment.view, which is null once the view is destroyed.
            hideSoftKeyboard(fragment.requireActivity(), fragment.view, TAG)
        }
    }
}
