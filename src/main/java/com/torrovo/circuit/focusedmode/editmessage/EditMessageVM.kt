/*
 * Drives the screen that edits an existing thread item, either a reply or, with isTopicMode set, a
 * topic. Each current subject, content and tag list is compared with its original, and together
 * with the validity flags this decides the submitEnabled and sendEnabled values posted after every
 * text, subject or attachment change. The instance registers on the event bus when built and
 * unregisters in onCleared. Bus events replace the shown item when the same item changes
 * elsewhere, and they clear download flags when a pending file arrives. updateReply and
 * updateTopic turn the Editable into HTML, collect mention tags, map attachments and send the
 * edit, posting replyErrorState on failure.
 */
package com.torrovo.circuit.focusedmode.editmessage

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.attachments.FileItem
import com.torrovo.circuit.attachments.fileuploading.model.SpaceAttachment
import net.mirivio.protobuf.space.SpaceArea
import net.mirivio.protobuf.space.Spaces
import com.torrovo.circuit.details.model.SpaceSubType
import com.torrovo.circuit.sdk.model.UpdateSpaceReplyData
import com.torrovo.circuit.sdk.model.UpdateTopicOrSimilarData
import com.torrovo.circuit.util.feature.Feature
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBus
import unnamed.ThreadAttachmentItem
import unnamed.AttachmentMapper
import unnamed.BadgeSpan
import unnamed.BaseViewModel
import unnamed.ThreadListItem
import unnamed.DispatcherProvider
import unnamed.DataStore
import unnamed.SingleLiveEvent
import unnamed.FeatureChecker
import unnamed.ThreadListItemMapper
import unnamed.AttachmentDownloader
import unnamed.FileDownloadManager
import unnamed.FileReference
import javax.inject.Provider
import unnamed.AppLogger
import androidx.lifecycle.MutableLiveData
import unnamed.NullSafeMutableLiveData
import unnamed.SpaceReplyUpdatedEvent
import unnamed.SpaceTopicItem
import unnamed.FileDownloadedEvent
import unnamed.HtmlMessageFormatter
import unnamed.ProviderViewModelFactory
import unnamed.awaitResultCall

class EditMessageVM(
        private val spaceSvc: DataStore,
        private val eventBus: EventBus,
        private val updateTopicRepo: UpdateTopicRepo,
        private val threadItemMapper: ThreadListItemMapper,
        private val attachmentsMapper: AttachmentMapper,
        private val fileDownloader: AttachmentDownloader,
        private val internalDownloader: FileDownloadManager,
        private val featureChecker: FeatureChecker,
        private val dispatchers: DispatcherProvider
) : BaseViewModel(dispatchers) {
    companion object {
        private const val TAG = "EditMessageViewModel"
    }
    /**
     * These hold the running update coroutines so that onCleared can cancel them; each job sets
     * its own field back to null when it completes.
     */
    private var topicJob: Job? = null
    private var replyJob: Job? = null
    var threadItem: ThreadListItem? = null
    private var hasAttachments = false
    var hasText = false
    var isTopicMode = false
    /**
     * In the code shown, new values reach this only from the bus handlers, which map an updated
     * reply or topic with threadItemMapper.
     */
    private var itemData = MutableLiveData<ThreadListItem>()
    val item: LiveData<ThreadListItem> = itemData
    private val spaceNameData = MutableLiveData<String>()
    val spaceName: LiveData<String> = spaceNameData
    val submitEnabled = MutableLiveData<Boolean>()
    val sendEnabled = MutableLiveData<Boolean>()
    val updateEvent = NullSafeMutableLiveData()
    val replyErrorState = NullSafeMutableLiveData()
    /**
     * A one-shot event carrying an item whose attachment download flags just changed, so the
     * attachment views can redraw.
     */
    val itemUpdates = SingleLiveEvent<ThreadListItem>()
    /**
     * Downloads started here that have not finished yet; completion events are matched against
     * them by file name, not by id.
     */
    private val pendingDownloads = mutableListOf<FileReference>()

    var subjectValid = true
    private var contentValid = true
    private var attachmentsValid = true
    /**
     * hasChanges compares each current value with its original, so submit stays disabled until at
     * least one of them differs.
     */
    var originalSubject = ""
    var currentSubject = ""
    var originalContent = ""
    var currentContent = ""
    private var originalTags = listOf<String>()
    /**
     * Starts as the very same list as originalTags, so the tags count as unchanged until one of
     * the two is reassigned.
     */
    private var currentTags = originalTags

    init {
        // Because registration happens here, onCleared must run to unregister, or the bus keeps
        // delivering events to this instance.
        eventBus.register(this)
    }

    fun updateContent(content: String) {
        if (currentContent != content) {
            currentContent = content
            // Blank text counts as no text; for example, "  " gives false.
            hasText = content.isNotBlank()
            updateSubmitState()
            updateSendState()
        }
    }

    /** Whether the soft keyboard was open when the screen paused; it is shown again on resume. */
    var isKeyboardOpen = false

    /** Like [updateContent], for a topic's subject: an unchanged subject posts nothing. */
    fun updateSubject(subject: String) {
        if (currentSubject != subject) {
            currentSubject = subject
            subjectValid = subject.isNotBlank()
            updateSubmitState()
            updateSendState()
        }
    }

    /** The ids of the attachments the edited item holds now; [refresh] takes them into account. */
    var attachmentIds: List<String> = emptyList()

    /** Re-evaluates whether the edit can be submitted and sent after the attachments changed. */
    fun refresh() {
        // Only the count matters here; an empty id list clears hasAttachments.
        hasAttachments = attachmentIds.isNotEmpty()
        updateSubmitState()
        updateSendState()
    }

    /**
     * Example for a reply: content "hi" edited to "" with one attachment id gives hasText false,
     * hasAttachments true and hasChanges true, so submit is enabled. A topic ignores hasText and
     * instead needs a non-blank subject.
     */
    private fun updateSubmitState() {
        if (isTopicMode) {
            submitEnabled.postValue(subjectValid && attachmentsValid && contentValid && hasChanges())
        } else {
            submitEnabled.postValue((hasText || hasAttachments) && contentValid && hasChanges())
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so pendingDownloads is changed on the main
     * thread here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDownloadCompleteEvent(event: FileDownloadedEvent) {
        AppLogger.info(TAG, "onDownloadCompleteEvent()")
        // Every matching entry is reported; only the last match is removed afterwards.
        var downloaded: FileReference? = null
        // The entry is removed after the loop ends; removing it inside the for loop would make the
        // list iterator fail.
        for (download in pendingDownloads) {
            if (event.firstValue == download.fileName) {
                AppLogger.info(TAG, "File with id = ${download.fileId} was downloaded")
                // The flag is cleared on threadItem's attachment with the same id, and threadItem
                // is then posted even if no attachment matched.
                threadItem?.attachments?.firstOrNull { att -> att.fileId == download.fileId }?.let {
                    it.isDownloading = false
                }
                itemUpdates.postValue(threadItem)
                downloaded = download
            }
        }
        downloaded?.let { pendingDownloads.remove(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReplyUpdated(event: SpaceReplyUpdatedEvent) {
        // Events for any other item are ignored, so edits made elsewhere refresh only the item
        // being edited.
        if (event.spaceItem.itemId == threadItem?.itemId) {
            itemData.postValue(threadItemMapper.toThreadItem(event.spaceItem))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTopicUpdated(event: SpaceTopicItem) {
        if (event.topic.itemId == threadItem?.itemId) {
            itemData.postValue(threadItemMapper.toThreadItem(event.topic))
        }
    }

    /**
     * Both jobs are cancelled before unregistering, so no update keeps running once the ViewModel
     * is gone.
     */
    override fun onCleared() {
        topicJob?.cancel()
        topicJob = null
        replyJob?.cancel()
        replyJob = null
        eventBus.unregister(this)
        super.onCleared()
    }

    /**
     * If either argument is null, nothing happens: nothing is recorded, flagged or downloaded.
     */
    fun downloadContainerFile(fileItem: ThreadAttachmentItem?, item: ThreadListItem?) {
        if (fileItem != null && item != null) {
            AppLogger.info(TAG, "Start to download file with id = ${fileItem.fileId}")
            // The file name is stored because onDownloadCompleteEvent matches completions by name.
            pendingDownloads.add(FileReference(fileItem.fileName, item.itemId, fileItem.fileId))
            item.attachments.firstOrNull {
                it.fileId == fileItem.fileId
            }?.let {
                it.isDownloading = true
            }
            itemUpdates.postValue(item)
            // With the feature on, the internal manager runs on the IO dispatcher; without it, the
            // other downloader is called directly on the calling thread.
            if (featureChecker.isEnabled(Feature.INTERNAL_DOWNLOAD_AREA)) {
                launch(dispatchers.ioDispatcher) {
                    internalDownloader.downloadUnlessRunning(FileItem(fileItem.fileId, fileItem.fileName, fileItem.mimeType, fileItem.fileUri))
                }
            } else {
                fileDownloader.download(FileItem(fileItem.fileId, fileItem.fileName, fileItem.mimeType, fileItem.fileUri))
            }
        }
    }

    private fun hasChanges(): Boolean =
        if (isTopicMode) {
            // Only topics compare the subject; a reply has none.
            currentContent != originalContent || currentSubject != originalSubject || currentTags != originalTags
        } else {
            currentContent != originalContent || currentTags != originalTags
        }

    private fun updateSendState() {
        // Nothing is posted in reply mode, so sendEnabled keeps whatever value it already had.
        if (isTopicMode) {
            sendEnabled.postValue(attachmentsValid || hasText || hasAttachments)
        }
    }

    fun getSpaceName(spaceId: String) {
        // On failure the error is logged and spaceName keeps its previous value.
        launch {
            try {
                val space = spaceSvc.getSpace(spaceId).awaitResultCall()
                spaceNameData.postValue(space.name)
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
            }
        }
    }

    fun updateReply(spaceId: String,
                    itemId: String,
                    content: Editable,
                    attachments: MutableList<SpaceAttachment>,
                    contentTags: List<String>,
                    preview: List<Spaces.SpaceItem.Preview>,
                    sharedItems: List<SpaceArea.Action.CreateTopic.SharedItem>) {
        // Starting a new update overwrites replyJob without cancelling the one already held there.
        replyJob = launch {
            try {
                val filteredText = HtmlMessageFormatter.toHtml(content)
                // Each BadgeSpan over the whole text contributes its tag as a mention, in the
                // order getSpans returns them.
                val mentions = content.getSpans(0, content.length, BadgeSpan::class.java).map { it.tag }
                val atts = attachmentsMapper.toSpaceAttachments(attachments)
                spaceSvc.updateReply(UpdateSpaceReplyData(
                        spaceId,
                        itemId,
                        filteredText,
                        mentions,
                        atts,
                        preview,
                        contentTags,
                        sharedItems)
                ).awaitResultCall()
                // After success the coroutine waits 200 ms more, so replyJob stays set until that
                // pause ends.
                delay(200)
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
                // The error is signalled with a null value, so observers react to the event
                // itself, not to its payload.
                replyErrorState.setValue(null)
            }
        }.apply {
            // Forget the job once it has finished.
            invokeOnCompletion {
                replyJob = null
            }
        }
    }

    fun updateTopic(spaceId: String,
                    itemId: String,
                    subject: String,
                    content: Editable,
                    attachments: MutableList<SpaceAttachment>,
                    tags: Set<String>,
                    contentTags: List<String>,
                    subtype: SpaceSubType) {
        topicJob = launch {
            try {
            // Unlike a reply, a topic also turns newlines left in the HTML into <br> tags.
            val filteredText = HtmlMessageFormatter.toHtml(content).replace("\n","<br>")
            val mentions = content.getSpans(0, content.length, BadgeSpan::class.java).map { it.tag }
            val atts = attachmentsMapper.toSpaceAttachments(attachments)
            // The subtype is passed next to the data, so the repo can choose how to update this
            // kind of topic.
            val res = updateTopicRepo.updateTopic(UpdateTopicOrSimilarData(
                    spaceId,
                    itemId,
                    subject,
                    filteredText,
                    mentions,
                    atts,
                    tags,
                    contentTags), subtype)
            // A null result is treated as failure; exceptions are logged and reported the same way.
            if (res == null) {
                replyErrorState.setValue(null)
            }
            delay(200)
            } catch (e: Exception) {
                AppLogger.errorWithThrowable(TAG, e)
                replyErrorState.setValue(null)
            }
        }.apply {
            // Forget the job once it has finished.
            invokeOnCompletion {
                topicJob = null
            }
        }
    }

    /**
     * Gives ViewModelProvider a way to build EditMessageVM from an injected Provider, which
     * supplies all the constructor dependencies.
     */
    class ViewModelFactory(private val viewModelProvider: Provider<EditMessageVM>): ViewModelProvider.Factory {
        private val vmFactory = ProviderViewModelFactory(viewModelProvider)
        /**
         * All creation is handed to ProviderViewModelFactory built from the provider.
         */
        override fun <T : ViewModel> create( modelClass: Class<T>): T {
            return vmFactory.create(modelClass)
        }
    }
}
