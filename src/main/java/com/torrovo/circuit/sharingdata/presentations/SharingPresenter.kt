/*
 * Drives the screen for picking a conversation to share incoming data into. attach() registers on
 * the event bus and loads selector items, and detach() undoes both, so the two must be paired.
 * shareData() stores the data and branches on its type: it shows an error, installs a header view,
 * or starts a background file loader and checks sizes and free storage. onItemSelected() either
 * defers the tapped item into pendingItem or hands it to shareItem(), which forwards the
 * conversation and data to the router. The fields sharingData, loading, pendingItem and
 * selectionPending carry state between these calls.
 */
package com.torrovo.circuit.sharingdata.presentations

import androidx.lifecycle.LiveData
import com.torrovo.circuit.R
import com.torrovo.circuit.sharingdata.domain.SharingData
import java.io.File
import java.net.URI
import net.mirivio.protobuf.user.UserPresenceState
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppFiles
import rx.subscriptions.CompositeSubscription
import unnamed.ConversationAvatar
import unnamed.SelectorItem
import unnamed.SelectorManager
import unnamed.SharingDataRouter
import unnamed.ConversationView
import unnamed.EventBus
import unnamed.MessageSelectorItem
import rx.Observable
import unnamed.PaginationTool
import unnamed.SchedulerProvider
import unnamed.SessionStore
import rx.Single
import unnamed.SharingFilesLoader
import unnamed.SharingSpacesPresenter
import unnamed.SharingViewFactory
import org.greenrobot.eventbus.Subscribe
import unnamed.TenantSettingsTracker
import unnamed.UriHelper
import unnamed.DirectMessageSelectorItem
import unnamed.addToCompositeSubscription
import unnamed.AppLogger.logError

class SharingPresenter(view: ConversationView, router: SharingDataRouter, manager: SelectorManager, val appFiles:
AppFiles, private val uriHelperWrapper: UriHelper, private val circuitSchedulers: SchedulerProvider, private val thumbnailsFactory: SharingViewFactory, private val eventBus: EventBus,
private val tenantSettingsTracker: TenantSettingsTracker, private val sessionStore: SessionStore) : SharingSpacesPresenter(view, router, manager) {

    /**
     * Set by shareData() and read by clearSharedDataCache(), onItemSelected(),
     * onPermissionsGranted() and shareItem(). While it is null, shareItem() still sets
     * selectionPending but calls no router method.
     */
    var sharingData: SharingData? = null

    private var paginationTool: PaginationTool? = null
    /**
     * Set to true before the file loader starts, so that items tapped during the load are stored
     * in pendingItem rather than shared at once.
     */
    internal var loading = false
    /**
     * Holds only the latest deferred tap, because each deferral overwrites it. It is shared after
     * the loader succeeds or when onPermissionsGranted() passes its storage check.
     */
    internal var pendingItem: MessageSelectorItem? = null
    /**
     * shareItem() sets this to true, so onItemSelected() ignores further taps. Only the showCancel
     * branch resets it.
     */
    private var selectionPending = false
    /**
     * Collects every subscription started here so that detach() can cancel them together.
     */
    private val disposables = CompositeSubscription()
    private val items: LiveData<List<SelectorItem>>

    init {
        items = manager.selectorItemsLiveData
    }

    override fun attach() {
        // This is paired with eventBus.unregister in detach().
        eventBus.register(this)
        // Items are loaded on the computation scheduler. The loading indicator is shown on
        // subscribe and hidden after either success or error, and errors are only logged.
        interactor.loadSelectorItems()
                .subscribeOn(circuitSchedulers.computationScheduler)
                .observeOn(circuitSchedulers.ioScheduler)
                .doOnSubscribe { view.showLoading() }
                .doAfterTerminate { view.hideLoading() }
                .subscribe({}, { logError(TAG, it) })
                .addToCompositeSubscription(disposables)
    }

    /** Loads the conversations to share into again, from the first page. */
    override fun refresh() {
        // Passes true to the loader and, unlike attach(), shows no loading indicator.
        interactor.loadSelectorItems(true)
                .subscribeOn(circuitSchedulers.computationScheduler)
                .observeOn(circuitSchedulers.ioScheduler)
                .subscribe({}, { logError(TAG, it) })
                .addToCompositeSubscription(disposables)
    }

    override fun detach() {
        eventBus.unregister(this)
        // clear() unsubscribes everything but leaves the composite usable, so a later attach() can
        // add to it again.
        disposables.clear()
    }

    /**
     * Acts only on file data. Each URI string is turned into a File, and only files inside the
     * app's files or cache directory are deleted. Other data types leave everything untouched.
     */
    override fun clearSharedDataCache() {
        (sharingData as? SharingData.FileSharingData)
                ?.dataUris
                ?.asSequence()
                ?.filter { appFiles.isFileInFilesOrCacheDir(File(URI.create(it))) }
                ?.forEach { appFiles.deleteFile(File(URI.create(it))) }
    }

    override fun onItemSelected(item: MessageSelectorItem) {
        // Also true when sharingData is null, because null differs from TEXT.
        val showCancel = !view.isShowingPreview() && sharingData?.dataType != SharingData.DataType.TEXT
        // The tenant setting takes precedence over every other branch, and the tapped item is
        // dropped.
        if (tenantSettingsTracker.fileshareDisabled) {
            view.setMode(R.string.res_TenantFileShareDisabled)
        } else if (showCancel) {
            // The item is kept for onPermissionsGranted() to share later. Resetting selectionPending lets a
            // later tap be taken again.
            pendingItem = item
            selectionPending = false
            view.clearSelection()
        } else if (!selectionPending) {
            // For example, a tap while loading is true goes into pendingItem, and the loader's
            // success callback shares it later.
            if (loading) {
                pendingItem = item
            } else {
                shareItem(item)
            }
        }
    }

    override val sharingItems: LiveData<List<SelectorItem>> get() {
        return items
    }

    override fun shareData(sharingData: SharingData) {
        this.sharingData = sharingData
        // Branches on the enum position: 0 shows an invalid-type error, 1 builds a header view,
        // and any other position, such as 2, takes the file path below.
        when (sharingData.dataType.ordinal) {
            // unsupported data type
            0 -> view.setMode(R.string.res_UploadFileErrorInvalidType)
            // header view built from the shared data
            1 -> this.sharingData?.let { data ->
                view.setHeaderFactory { context -> thumbnailsFactory.createView(context, data, sessionStore, appFiles) }
            }
            else -> {
                view.onRefresh()
                loading = true
                val loader = SharingFilesLoader(this, sharingData)

                // The loader runs on the computation scheduler, and the size check below runs at
                // the same time without waiting for it.
                Single.fromCallable(loader)
                        .subscribeOn(circuitSchedulers.computationScheduler)
                        .observeOn(circuitSchedulers.ioScheduler)
                        .subscribe({
                            // Shares an item that was tapped while the load was running, if there
                            // was one.
                            pendingItem?.let { shareItem(it) }
                        }, {
                            logError(TAG, it)
                            view.hideLoading()
                            // Hides the indicator shown by the refresh, because no success path
                            // runs.
                            view.showMessage(R.string.res_UploadFileErrorReadContents)
                        })
                        .addToCompositeSubscription(disposables)

                if (view.isShowingPreview()) {
                    val fileSharingData = sharingData as? SharingData.FileSharingData
                            ?: throw ClassCastException("Expected value type ${SharingData.FileSharingData::class.java.canonicalName}. Actual is ${sharingData.javaClass.canonicalName}")
                    val dataUris = fileSharingData.dataUris
                    // Each size maps to a pass flag, and reduce ANDs the flags together. For
                    // example, sizes below the limit and at the limit give [true, false], which
                    // reduces to false.
                    val areAllFilesAllowed = dataUris
                            .map { uriHelperWrapper.getFileSize(it) < MAX_FILE_SIZE }
                            .reduce { allAllowed, fileAllowed -> allAllowed && fileAllowed }
                    if (areAllFilesAllowed) {
                        // Only when all sizes pass does onPermissionsGranted() check storage and share the
                        // pending item.
                        onPermissionsGranted()
                    } else {
                        view.showMessage(R.string.res_UploadFileSizeTooLarge, MAX_FILE_SIZE)
                    }
                } else {
                    // Without a preview, any earlier selection is cleared so the user picks again.
                    view.clearSelection()
                }
            }
        }
    }

    /**
     * Compares the free space of the app's files directory with the total size of the shared files
     * before sharing the deferred item.
     */
    override fun onPermissionsGranted() {
        val data = sharingData
        if (data != null) {
            val availableStorage = appFiles.getFilesDir().freeSpace
            val sizeNeeded = when (data.dataType.ordinal) {
                // The first two data types copy no files, so they need no space and always pass.
                0, 1 -> 0L
                else -> {
                    val fileSharingData = data as? SharingData.FileSharingData
                            ?: throw ClassCastException("Expected value type ${SharingData.FileSharingData::class.java.canonicalName}. Actual is ${data.javaClass.canonicalName}")
                    // Sums the sizes. For example, 100 and 250 give 350, and if 350 exceeds the
                    // free space the storage error mode is set.
                    fileSharingData.dataUris.fold(0L) { total, uri -> total + uriHelperWrapper.getFileSize(uri) }
                }
            }
            if (sizeNeeded > availableStorage) {
                view.setMode(R.string.res_StorageSpaceError)
            } else {
                // When there is no pending item, the check passes without further effect.
                pendingItem?.let { shareItem(it) }
            }
        }
    }

    override fun setSelectionListener(paginationToolCreator: ((Int) -> Observable<Boolean>) -> PaginationTool) {
        // Loads the conversation page at the given offset and shows the loading indicator while
        // that page loads.
        val loadMoreFunc: (Int) -> Observable<Boolean> = { offset ->
            interactor.loadConversationsPage(offset)
                    .observeOn(circuitSchedulers.ioScheduler)
                    .doOnSubscribe { view.showLoading() }
                    .doOnTerminate { view.hideLoading() }
                    .doOnError { view.hideLoading() }
        }
        paginationTool = paginationToolCreator(loadMoreFunc)
        // distinctUntilChanged drops repeated equal emissions, so the callbacks run only when the
        // pagination value changes.
        paginationTool?.let { tool ->
            tool.observePagination()
                    .subscribeOn(circuitSchedulers.mainScheduler)
                    .distinctUntilChanged()
                    .observeOn(circuitSchedulers.ioScheduler)
                    .subscribe({
                        view.hideLoading()
                        tool.loading = true
                    }, {
                        logError(TAG, it)
                        tool.loading = true
                    })
                    .addToCompositeSubscription(disposables)
        }
    }

    /**
     * selectionPending is set first, so any taps after this one are ignored by onItemSelected().
     */
    internal fun shareItem(item: MessageSelectorItem) {
        selectionPending = true
        val description: String
        val presenceState: UserPresenceState
        // Items that are not DirectMessageSelectorItem get an empty description and a default presence.
        val selectorItem = item as? DirectMessageSelectorItem
        if (selectorItem != null) {
            description = selectorItem.description ?: ""
            presenceState = selectorItem.presenceState ?: UserPresenceState()
        } else {
            description = ""
            presenceState = UserPresenceState()
        }
        sharingData?.run {
            router.onConversationUpdated(item.convId,
                    item.title,
                    item.conversationType,
                    description,
                    presenceState,
                    this)
        }
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread, and it is queued even when posted from
     * the main thread. Events arrive only between attach() and detach().
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onUpdateGroupAvatar(event: ConversationAvatar) {
        view.setAvatar(event.conversationId, event.avatar)
    }

    companion object {
        private const val TAG = "SharingPresenter"
        /**
         * Each getFileSize() result in shareData() is compared with this value, which is also
         * passed to the too-large message.
         */
        private const val MAX_FILE_SIZE = 524288000
    }
}
