/*
 * Shows a paged list of files shared in either a space or a conversation, and routes taps to image
 * or video viewers, a download, or opening the owning item. onAttach builds the view model's
 * dependencies and stores them in contentViewModelFactory, which the viewModel delegate reads only
 * when the view model is first created, so viewModel must not be used before onAttach.
 * onCreateView collects the required views into binding; onViewCreated attaches the adapter and
 * connects the view model's LiveData to observers tied to the view lifecycle; onDestroyView
 * releases both. A download that needs storage permission waits in viewModel.currentFile until the
 * permission result arrives.
 */
package com.torrovo.circuit.features.content

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.torrovo.circuit.attachments.ImageItem
import com.torrovo.circuit.attachments.VideoItem
import com.torrovo.circuit.common.MIME
import com.torrovo.circuit.features.content.model.ContentType
import com.torrovo.circuit.features.content.paging.ContentMapper
import com.torrovo.circuit.features.content.paging.ContentRepositoryWrapper
import com.torrovo.circuit.features.content.paging.ConversationContentInteractor
import com.torrovo.circuit.features.content.paging.SpaceContentInteractor
import com.torrovo.circuit.features.content.viewmodel.ContentViewModel
import com.torrovo.circuit.registrationstate.RegistrationState
import java.util.Objects
import unnamed.AppLogger
import unnamed.AppServiceLocator
import unnamed.BackClickListener
import unnamed.FileDownloadComponentHolder
import unnamed.ContentActionHandler
import unnamed.ContentBinding
import unnamed.ContentFeatureView
import unnamed.ContentFeedAdapter
import unnamed.FileFeedItem
import unnamed.ContentFragmentObserver
import unnamed.ContentSortingObserver
import unnamed.ContentToolbarMenuListener
import unnamed.ContentViewModelFactory
import unnamed.FileDownloadComponent
import unnamed.IndexedObserver
import unnamed.LayoutResources
import unnamed.StringResources
import unnamed.ViewIds
import unnamed.arePermissionsGranted
import unnamed.ConversationUtils.createLazy
import unnamed.getCachedInstance
import unnamed.requestPermissionsIfNeeded
import unnamed.ContentStateObserver

class ContentFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; outside code can read it but only this
     * class replaces it.
     */
    var binding: ContentBinding? = null
        private set

    /**
     * Assigned in onAttach only when FileDownloadComponentHolder.service is non-null; until then,
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var contentViewModelFactory: ContentViewModelFactory.ViewModelFactoryHolder

    /**
     * Taken from the fragment arguments; null when there are no arguments or the key is absent.
     */
    private val spaceId: String? by createLazy {
        arguments?.getString("spaceId")
    }

    private val conversationId: String? by createLazy {
        arguments?.getString("conversationId")
    }

    /**
     * The host activity is checked on first use, not on attach, so a host that does not implement
     * ContentFeatureView fails at the first click or observer setup.
     */
    private val listener: ContentFeatureView by createLazy {
        activity as? ContentFeatureView
            ?: throw ClassCastException("Parent Activity has to implement ContentItemsClickListener")
    }

    /**
     * A null or empty spaceId selects CONVERSATION, and any non-empty spaceId selects SPACE even
     * when conversationId is also set; for example spaceId "" with conversationId "c1" gives
     * CONVERSATION.
     */
    private val contentType: ContentType by createLazy {
        if (spaceId.isNullOrEmpty()) ContentType.CONVERSATION else ContentType.SPACE
    }

    /**
     * File taps go to onFileClick; the trailing lambda handles taps that open the file's parent
     * item, and it posts the result to the view model's events, which ContentActionHandler
     * consumes.
     */
    private val contentAdapter: ContentFeedAdapter by createLazy {
        ContentFeedAdapter(contentType, ::onFileClick) { contentFileItem ->
            val model = viewModel
            // Registration is checked at tap time, so any state other than REGISTERED shows the
            // no-connection message and opens nothing.
            val registered =
                RegistrationState.REGISTERED == model.regularRegistrationSvc.registrationState().result()
            if (!registered) {
                AppLogger.warn("ContentViewModel", "onSeeItemClick, client is offline")
                model.events.value = ContentViewModel.Event.ShowMessage(StringResources.res_NoInternetConnection)
            } else {
                // model.contentType equals this fragment's contentType, because the factory below
                // passes it in.
                when (model.contentType) {
                    ContentType.SPACE -> {
                        val topicId = contentFileItem.topicId
                        // A space item without a topicId is ignored, with no message shown.
                        if (topicId != null) {
                            val parentItemId = contentFileItem.parentItemId
                            // For a top-level item A this opens (topic, A, null); for a reply R
                            // under parent P it opens (topic, P, R), so the parent is opened with
                            // the reply passed as the third value.
                            model.events.value = if (parentItemId == null) {
                                ContentViewModel.Event.OpenSpaceItem(topicId, contentFileItem.itemId, null)
                            } else {
                                ContentViewModel.Event.OpenSpaceItem(topicId, parentItemId, contentFileItem.itemId)
                            }
                        }
                    }
                    ContentType.CONVERSATION -> {
                        // For conversations model.feedId is the conversationId that the factory
                        // received.
                        model.events.value =
                            ContentViewModel.Event.OpenConversationItem(model.feedId, contentFileItem.itemId)
                    }
                }
            }
        }
    }

    /**
     * The lambda runs only when no ContentViewModel exists yet for this fragment, and it picks the
     * id that matches contentType; if that id is null, require throws IllegalArgumentException,
     * for example when neither argument was set.
     */
    val viewModel: ContentViewModel by viewModels {
        val feedId = when (contentType) {
            ContentType.SPACE -> spaceId
            ContentType.CONVERSATION -> conversationId
        }
        require(feedId != null) {
            "Feed id of content must be not null"
        }
        ContentViewModelFactory(
            feedId,
            contentType,
            contentViewModelFactory.viewModelFactory
        )
    }

    /**
     * Images and videos go to the host activity (images as a one-element list); any other MIME
     * type is downloaded.
     */
    private fun onFileClick(file: FileFeedItem) {
        if (MIME.isImage(file.mimeType)) {
            val list = listOf(
                ImageItem(
                    file.fileId,
                    file.uri, "", file.fileName,
                    file.mimeType
                )
            )
            listener.showImages(list)
        } else if (MIME.isVideo(file.mimeType)) {
            val video =
                VideoItem(file.fileId, file.fileName, file.mimeType, file.uri)
            listener.openVideo(video)
        } else {
            // Stored before the permission request so onRequestPermissionsResult can resume this
            // download.
            viewModel.currentFile = file

            // The download starts here only when this call returns false; otherwise it waits for a
            // result with STORAGE_REQUEST_CODE.
            if (!requestPermissionsIfNeeded(
                    this,
                    STORAGE_REQUEST_CODE
                )
            ) {
                viewModel.downloadFile(file)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component is created only when the holder is empty, so later attaches reuse the one
        // already stored.
        if (FileDownloadComponentHolder.service == null) FileDownloadComponentHolder.service =
            FileDownloadComponent(
                getCachedInstance(context, AppServiceLocator::class.java),
                null
            )
        val service = FileDownloadComponentHolder.service
        // If the holder is still null, contentViewModelFactory stays unset and the first use of
        // viewModel fails.
        if (service != null) {
            // Builds the view model dependencies from the feature component
            val component = service as FileDownloadComponent
            val locator = component.parent
            val fileDownloadManager = component.downloadManagerProvider.get()
            // The download manager also serves as the attachment checker passed to the view model.
            val attachmentChecker = fileDownloadManager
            // Each requireNonNull throws NullPointerException with this message when the locator
            // returns null.
            val attachmentDownloader = Objects.requireNonNull(
                locator.getAttachmentCacheProvider().get(),
                "Cannot return null from a non-@Nullable component method"
            )
            val featureChecker = Objects.requireNonNull(
                locator.getFeatureChecker(),
                "Cannot return null from a non-@Nullable component method"
            )
            val dispatcherProvider = Objects.requireNonNull(
                locator.getCoroutineDispatchers(),
                "Cannot return null from a non-@Nullable component method"
            )
            val registrationSvc = Objects.requireNonNull(
                locator.getRegularRegistrationSvc(),
                "Cannot return null from a non-@Nullable component method"
            )
            val spaceService = Objects.requireNonNull(
                locator.getSpaceService(),
                "Cannot return null from a non-@Nullable component method"
            )
            val userSearchService = Objects.requireNonNull(
                locator.getUserSearchService(),
                "Cannot return null from a non-@Nullable component method"
            )
            // The dispatchers and user search service are fetched again for each interactor, once
            // per Dependencies object.
            val spaceDispatcherProvider = Objects.requireNonNull(
                locator.getCoroutineDispatchers(),
                "Cannot return null from a non-@Nullable component method"
            )
            val spaceInteractorFactory =
                SpaceContentInteractor.Dependencies(spaceService, userSearchService, spaceDispatcherProvider)
            val conversationService = Objects.requireNonNull(
                locator.getConversationSvc(),
                "Cannot return null from a non-@Nullable component method"
            )
            val conversationUserSearchService = Objects.requireNonNull(
                locator.getUserSearchService(),
                "Cannot return null from a non-@Nullable component method"
            )
            val conversationDispatcherProvider = Objects.requireNonNull(
                locator.getCoroutineDispatchers(),
                "Cannot return null from a non-@Nullable component method"
            )
            val conversationInteractorFactory = ConversationContentInteractor.Dependencies(
                conversationService,
                conversationUserSearchService,
                conversationDispatcherProvider
            )
            val appContext = Objects.requireNonNull(
                locator.getContext(),
                "Cannot return null from a non-@Nullable component method"
            )
            val mapperFactory = ContentMapper.ContextHolder(appContext)
            // Both interactor dependency sets are handed over, since the content type is not
            // chosen at this point.
            val repositoryWrapper =
                ContentRepositoryWrapper(spaceInteractorFactory, conversationInteractorFactory, mapperFactory)
            val viewModelFactory = ContentViewModel.Dependencies(
                attachmentDownloader,
                attachmentChecker,
                featureChecker,
                locator.getEventBus(),
                dispatcherProvider,
                registrationSvc,
                repositoryWrapper
            )
            contentViewModelFactory = ContentViewModelFactory.ViewModelFactoryHolder(viewModelFactory)
        }
    }

    /**
     * Throws IllegalArgumentException when called before onCreateView or after onDestroyView.
     */
    private fun requireBinding() = requireNotNull(binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the container passed to this method plays no part in the
        // inflation.
        val view = inflater.inflate(LayoutResources.fragment_content, null, false)
        // id always holds the last id looked up, so the exception below names the first view that
        // is missing; lookups run in this fixed order.
        var id = ViewIds.app_bar_layout
        val appBarLayout = view.findViewById<AppBarLayout>(id)
        if (appBarLayout != null) {
            id = ViewIds.content_empty_text
            val contentEmptyText = view.findViewById<TextView>(id)
            if (contentEmptyText != null) {
                id = ViewIds.files
                val files = view.findViewById<RecyclerView>(id)
                if (files != null) {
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
                                        // The root view is cast to ConstraintLayout, so a layout
                                        // with a different root type throws ClassCastException.
                                        binding = ContentBinding(
                                            view as ConstraintLayout,
                                            appBarLayout,
                                            contentEmptyText,
                                            files,
                                            gradient,
                                            initialProgress,
                                            loadMoreGroup,
                                            progress,
                                            toolbar
                                        )
                                        return requireBinding().root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if progress is missing the lookup stops there, id equals ViewIds.progress,
        // and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        AppLogger.info(TAG, "onDestroyView")
        super.onDestroyView()
        // The adapter lives as long as the fragment, not the view, so it is detached from the old
        // RecyclerView before the binding is dropped.
        binding?.files?.adapter = null
        binding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only a granted storage request resumes the download; denied or unrelated results go to
        // super, and currentFile stays as it was.
        if (requestCode == STORAGE_REQUEST_CODE && arePermissionsGranted(permissions,
                grantResults
            )
        ) {
            // Nothing happens when no file is pending.
            viewModel.currentFile?.let { viewModel.downloadFile(it) }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // The same adapter instance is reattached to each new view, so loaded pages survive a view
        // rebuild.
        requireBinding().files.adapter = contentAdapter
        // Toolbar title and empty-state text depend on the content type.
        when (contentType) {
            ContentType.SPACE -> {
                requireBinding().toolbar.title = getString(StringResources.res_SpaceContent)
                requireBinding().contentEmptyText.text = getString(StringResources.res_FilesNoAttachments)
            }
            ContentType.CONVERSATION -> {
                requireBinding().toolbar.title = getString(StringResources.res_FilesUpper)
                requireBinding().contentEmptyText.text = getString(StringResources.res_NoSharedFilesYet)
            }
        }
        // Both toolbar listeners receive this fragment.
        requireBinding().toolbar.setNavigationOnClickListener(BackClickListener(this))
        requireBinding().toolbar.setOnMenuItemClickListener(ContentToolbarMenuListener(this))

        // The three ContentStateObserver instances differ only by the index they receive; all
        // observers stop with viewLifecycleOwner.
        with(viewModel) {
            isLoading.observe(
                viewLifecycleOwner,
                ContentStateObserver(0, this@ContentFragment)
            )
            showEmptyState.observe(
                viewLifecycleOwner,
                ContentStateObserver(1, this@ContentFragment)
            )
            endReached.observe(
                viewLifecycleOwner,
                ContentStateObserver(2, this@ContentFragment)
            )
            pagedList.observe(
                viewLifecycleOwner,
                ContentFragmentObserver(this@ContentFragment)
            )
            // Receives the events the adapter lambda posts, such as ShowMessage and the Open
            // events.
            events.observe(
                viewLifecycleOwner,
                ContentActionHandler(this@ContentFragment)
            )
        }

        // Sorting options come from the host activity and are observed for the view's lifetime.
        listener.getSortingOptionsLiveData().observe(
            viewLifecycleOwner,
            ContentSortingObserver(this)
        )
    }

    companion object {

        const val INITIAL_VALUE = 0
        /**
         * Used for logging the view lifecycle calls.
         */
        private const val TAG = "SpacesContentFragment"
        /**
         * Matched in onRequestPermissionsResult; other request codes pass to super.
         */
        private const val STORAGE_REQUEST_CODE = 1

        /** The list of the fragment's files, which gets each loaded page. */
        @JvmStatic
        fun getContentHandler(fragment: ContentFragment): ContentFeedAdapter = fragment.contentAdapter
    }

}
