/*
 * Backs a paged feed of content items for one space or conversation, and tracks file downloads
 * started from that feed. On construction it builds the repository that the paging data source
 * reads through, then registers on the event bus so that download results and registration changes
 * reach it. onCleared undoes that registration. A download is recorded in pendingDownloads by file
 * name and marked in the repository, and both are cleared when a completion or failure event names
 * the same file. The data source reports emptiness and loading through BoundaryCallback, which
 * feeds the LiveData fields the screen observes.
 */
package com.torrovo.circuit.features.content.viewmodel

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.torrovo.circuit.attachments.FileItem
import com.torrovo.circuit.features.content.model.ContentFeedItem
import com.torrovo.circuit.features.content.model.ContentType
import com.torrovo.circuit.features.content.paging.ContentMapper
import com.torrovo.circuit.features.content.paging.ContentRepository
import com.torrovo.circuit.features.content.paging.ContentRepositoryWrapper
import com.torrovo.circuit.features.content.paging.ConversationContentInteractor
import com.torrovo.circuit.features.content.paging.SpaceContentInteractor
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import com.torrovo.circuit.util.feature.Feature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.ContentDataSourceFactory
import unnamed.DispatcherProvider
import org.greenrobot.eventbus.EventBus
import unnamed.FeatureChecker
import unnamed.AttachmentDownloader
import unnamed.FileDownloadManager
import unnamed.FileFeedItem
import unnamed.FileNameRequest
import androidx.lifecycle.MutableLiveData
import unnamed.RegistrationStateEvent
import unnamed.SingleLiveEvent
import unnamed.FileDownloadedEvent
import org.greenrobot.eventbus.Subscribe
import unnamed.DataSourceCallback
import java.util.concurrent.Executors

@Suppress("TooManyFunctions")
class ContentViewModel (
    val feedId: String,
    val contentType: ContentType,
    private val fileDownloader: AttachmentDownloader,
    private val internalDownloader: FileDownloadManager,
    private val featureChecker: FeatureChecker,
    private val eventBus: EventBus,
    private val dispatchers: DispatcherProvider,
    val regularRegistrationSvc: RegularRegistrationSvc,
    private val contentRepositoryWrapper: ContentRepositoryWrapper
) : BaseViewModel(dispatchers) {

    val endReached: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts as true so the screen shows loading before the data source reports anything.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = true }
    val showEmptyState: MutableLiveData<Boolean> = MutableLiveData()
    val contentEvents: SingleLiveEvent<ContentEvent> = SingleLiveEvent()
    /** What the screen is asked to do: show a message, or open the item a file was shared in. */
    val events: SingleLiveEvent<Event> = SingleLiveEvent()


    /** The file whose opening waits for the storage permission. */
    var currentFile: FileFeedItem? = null
    /**
     * Events name only the file, so entries are matched by fileName. With two entries of the same
     * name, each event clears the first one found.
     */
    private val pendingDownloads: MutableList<PendingDownload> = arrayListOf()
    private val boundaryCallback: BoundaryCallback = BoundaryCallback()
    /**
     * Property initializers run in declaration order, so boundaryCallback must be declared above
     * this line.
     */
    private val dataSourceFactory = ContentDataSourceFactory(contentRepositoryWrapper, boundaryCallback)
    /**
     * Page size and prefetch distance are both PREFETCH_DISTANCE (15). Without placeholders, the
     * list holds only items already loaded.
     */
    private val config = PagedList.Config.Builder()
        .setPageSize(PREFETCH_DISTANCE)
        .setEnablePlaceholders(false)
        .setPrefetchDistance(PREFETCH_DISTANCE)
        .build()

    /**
     * Page loads run one at a time on this thread. It is shut down in onCleared.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    val pagedList: LiveData<PagedList<ContentFeedItem>> = LivePagedListBuilder(dataSourceFactory, config)
        .setFetchExecutor(fetchExecutor)
        .build()

    /**
     * Read only by createRepository, so a change takes effect only when createRepository runs
     * again.
     */
    var sortOptions: ContentRepositoryWrapper.ContentSortingOptions = ContentRepositoryWrapper.ContentSortingOptions.DATE

    init {
        // The repository is in place before registering, because every event handler reaches it
        // through updateFileDownloadState.
        createRepository()
        eventBus.register(this)
    }

    @Subscribe
    fun onDownloadCompleteEvent(event: FileDownloadedEvent) {
        AppLogger.info(TAG, "onDownloadCompleteEvent()")
        // An event for a file not started here finds no entry and is ignored.
        pendingDownloads.find { event.firstValue == it.fileName }?.let { download ->
            AppLogger.info(TAG, "File with id = ${download.fileId} was downloaded")
            updateFileDownloadState(download.fileId, false)
            pendingDownloads.remove(download)
        }
    }

    @Subscribe
    fun onDownloadFailedEvent(event: FileNameRequest) {
        // A FileNameRequest is treated as a failed download, and the file's entry is cleared in
        // the same way as on completion.
        AppLogger.info(TAG, "onDownloadFailedEvent()")
        pendingDownloads.find { event.fileName == it.fileName }?.let { download ->
            AppLogger.info(TAG, "File with id = ${download.fileId} failed to download")
            updateFileDownloadState(download.fileId, false)
            pendingDownloads.remove(download)
        }
    }

    @Subscribe
    fun onRegistrationStateChanged(event: RegistrationStateEvent) {
        val registrationState = event.state
        AppLogger.debug(TAG, "onRegistrationStateChanged: $registrationState")
        // Other states are ignored. Invalidating makes the factory build a new data source and
        // reload the feed. Nothing happens if no list has been built yet.
        if (registrationState == RegistrationState.REGISTERED)
            pagedList.value?.dataSource?.invalidate()
    }

    override fun onCleared() {
        // This pairs with eventBus.register(this) in init.
        eventBus.unregister(this)
        // shutdown lets a load already running finish but accepts no new ones.
        fetchExecutor.shutdown()
        super.onCleared()
    }

    fun downloadFile(file: FileFeedItem) {
        AppLogger.info(TAG, "Start to download file with id = ${file.fileId}")
        // The entry is added before the download starts, so a completion event that arrives
        // quickly still finds it.
        pendingDownloads.add(PendingDownload(file.fileName, file.fileId))
        updateFileDownloadState(file.fileId, true)
        val downloadItem = FileItem(file.fileId, file.fileName, file.mimeType, file.uri)
        // With the flag on, only downloadUnlessRunning is called, on the IO dispatcher. Otherwise
        // the file goes straight to fileDownloader.
        if (featureChecker.isEnabled(Feature.INTERNAL_DOWNLOAD_AREA)) {
            val downloadUnlessRunning: suspend CoroutineScope.() -> Unit = { internalDownloader.downloadUnlessRunning(downloadItem) }
            launch(dispatchers.ioDispatcher, block = downloadUnlessRunning)
        } else {
            fileDownloader.download(downloadItem)
        }
    }

    /**
     * The mapper and the interactor both take the current sortOptions, and the new repository
     * replaces any earlier one on the shared wrapper.
     */
    fun createRepository() {
        val mapper = ContentMapper(sortOptions, contentRepositoryWrapper.mapperFactory.context)
        // Ordinal 0 is a space feed, ordinal 1 a conversation feed
        val interactor = when (contentType.ordinal) {
            // Any ordinal other than 0 or 1 throws NoWhenBranchMatchedException.
            0 -> contentRepositoryWrapper.spaceInteractorFactory.let { factory ->
                SpaceContentInteractor(
                    feedId, sortOptions, mapper, factory.spaceSvc, factory.userSvc, factory.dispatchers
                )
            }
            1 -> contentRepositoryWrapper.conversationInteractorFactory.let { factory ->
                ConversationContentInteractor(
                    feedId, sortOptions, mapper, factory.conversationSvc, factory.userSvc, factory.dispatchers
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
        contentRepositoryWrapper.repository = ContentRepository(interactor, mapper)
    }

    /**
     * On the IO dispatcher, the repository returns the changed item's position, or -1 when the
     * file is not among the loaded items. For example, a hit at position 4 invalidates the data
     * source and posts ItemChanged(4) on the main dispatcher. A -1 changes nothing.
     */
    fun updateFileDownloadState(fileId: String, isDownloading: Boolean) {
        val operation: suspend CoroutineScope.() -> Unit = {
            contentRepositoryWrapper.withRepository { it.updateFileDownloadState(fileId, isDownloading) }.let { itemPosition ->
                if (itemPosition != -1) {
                    pagedList.value?.dataSource?.invalidate()
                    launch(dispatchers.mainDispatcher) { contentEvents.setValue(ContentEvent.ItemChanged(itemPosition)) }
                }
            }
        }
        launch(dispatchers.ioDispatcher, block = operation)
    }

    /**
     * Pairs the name that download events carry with the id the repository uses.
     */
    inner class PendingDownload(val fileName: String, val fileId: String)

    /**
     * Passed to the data source factory. setEmpty, showLoading and hideLoading switch to the main
     * dispatcher before touching LiveData.
     */
    inner class BoundaryCallback : DataSourceCallback {
        /** The data source loads off the main thread, so its reports are handed to the main thread. */
        override fun setEmpty(isEmpty: Boolean) {
            launch(dispatchers.mainDispatcher) {
                if (isEmpty) onEmpty() else onNotEmpty()
                // Loading ends only after the empty state is decided, so the screen never shows
                // both a spinner and an unsettled empty state.
                isLoading.value = false
            }
        }

        override fun showLoading() {
            launch(dispatchers.mainDispatcher) { isLoading.value = true }
        }

        override fun hideLoading() {
            launch(dispatchers.mainDispatcher) { isLoading.value = false }
        }

        fun onEmpty() {
            showEmptyState.value = true
        }

        fun onNotEmpty() {
            showEmptyState.value = false
        }

        /**
         * Unlike the overrides above, this sets the values directly, so it must be called on the
         * main thread. endReached is only ever set to true and is never reset.
         */
        fun onPageLoaded(isLastPage: Boolean) {
            isLoading.value = false
            if (isLastPage)
                endReached.value = true
        }
    }

    /**
     * Holds every constructor argument except feedId and contentType.
     */
    class Dependencies(
        val fileDownloader: AttachmentDownloader,
        val internalDownloader: FileDownloadManager,
        val featureChecker: FeatureChecker,
        val eventBus: EventBus,
        val dispatchers: DispatcherProvider,
        val regularRegistrationSvc: RegularRegistrationSvc,
        val contentRepositoryWrapper: ContentRepositoryWrapper
    )

    /**
     * Events is a separate stream from ContentEvent, so a one-shot navigation or message is not
     * mixed up with list updates.
     */
    sealed class Event {
        class ShowMessage(val messageRes: Int) : Event()
        /** The space topic [topicId] at its item [itemId], or at [childItemId] inside it when given. */
        class OpenSpaceItem(val topicId: String, val itemId: String, val childItemId: String?) : Event()
        class OpenConversationItem(val conversationId: String, val itemId: String) : Event()
    }

    /**
     * Positions in ItemChanged and ItemRemoved are indexes returned by the repository.
     */
    sealed class ContentEvent {
        class ItemChanged (val position: Int) : ContentEvent()
        class ConversationItem(val convId: String, val itemId: String) : ContentEvent()
        class SpaceItem(val spaceId: String, val topicId: String, val itemId: String?) : ContentEvent()
        class ItemRemoved (val position: Int) : ContentEvent()
        object Reset: ContentEvent()
    }

    companion object {
        private const val TAG = "ContentViewModel"
        /**
         * Also used as the page size in config.
         */
        private const val PREFETCH_DISTANCE = 15
    }
}
