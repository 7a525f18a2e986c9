/*
 * Backs the reply thread of one topic in a space. It loads the user's role in the space and the
 * topic's replies into the list held by repliesStorage, sends replies, likes, flags, votes and
 * good-answer marks to spaceSvc, and turns event bus notifications into UiEvent values and list
 * changes. The storage's threadItems list is the shared state: handlers change it in place and
 * then emit an event naming the item and its position, so the screen must apply events in the
 * order they are set. The view model registers on the bus in init and unregisters in onCleared,
 * which also unselects the topic and, if subscribeSpace succeeded, unsubscribes from the space.
 */
package com.torrovo.circuit.focusedmode

import android.text.Editable
import android.view.View
import com.torrovo.circuit.attachments.FileItem
import com.torrovo.circuit.attachments.fileuploading.model.SpaceAttachment
import com.torrovo.circuit.common.IconType
import com.torrovo.circuit.details.model.SpaceSubType
import com.torrovo.circuit.draft.SpaceDraftItem
import com.torrovo.circuit.focusedmode.data.FocusedModeStorage
import com.torrovo.circuit.focusedmode.data.model.ThreadListItemStatus
import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.InternetSharedPreview
import com.torrovo.circuit.sdk.model.CreateReplyData
import com.torrovo.circuit.sdk.model.RequestDirection
import com.torrovo.circuit.util.feature.Feature
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.mirivio.protobuf.space.SpaceArea
import net.mirivio.protobuf.space.Spaces
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBus
import unnamed.AppLogger
import unnamed.ThreadAttachmentItem
import unnamed.AttachmentMapper
import unnamed.MediaPlayer
import unnamed.AudioPlayerPresenter
import unnamed.BadgeSpan
import unnamed.BaseViewModel
import unnamed.FileDownloadManager
import unnamed.CoroutineDispatchers
import unnamed.DownloadCompleteEvent
import unnamed.FileReference
import unnamed.SpaceDraftManager
import unnamed.FeatureChecker
import unnamed.AttachmentDownloader
import androidx.lifecycle.MutableLiveData
import unnamed.ModelHolder
import unnamed.QuestionMarkedEvent
import unnamed.QuestionUnmarkedEvent
import unnamed.SpaceReplyUpdatedEvent
import unnamed.toHtml
import unnamed.SessionStore
import unnamed.NullSafeMutableLiveData
import unnamed.SingleLiveEvent
import unnamed.SpaceUserInfo
import unnamed.SpaceItemFlaggedEvent
import unnamed.SpaceItemLikedEvent
import unnamed.ItemIdKey
import unnamed.SpaceItemUnlikedEvent
import unnamed.SpaceItemHolder
import unnamed.SpaceService
import unnamed.StringDataHolder
import unnamed.SpaceTopicItem
import unnamed.ThreadListItem
import unnamed.await
import unnamed.awaitResult
import unnamed.getRootCauseMessage
import unnamed.toSpaceUserRoleType

class FocusedModeVM(
    searchQuery: String,
    val spaceId: String,
    val topicId: String,
    val coroutineDispatchers: CoroutineDispatchers,
    private val spaceSvc: SpaceService,
    private val eventBus: EventBus,
    val repliesStorage: FocusedModeStorage,
    private val sessionStore: SessionStore,
    private val draftManager: SpaceDraftManager,
    private val attachmentsMapper: AttachmentMapper,
    private val fileDownloader: AttachmentDownloader,
    private val internalDownloader: FileDownloadManager,
    private val featureChecker: FeatureChecker,
    private val player: MediaPlayer,
    private val playerPresenter: AudioPlayerPresenter
) : BaseViewModel(coroutineDispatchers) {

    /**
     * Builds the view model from the values known only when the screen opens; the other
     * constructor arguments are supplied elsewhere.
     */
    interface Factory {
        fun create(searchQuery: String, spaceId: String, topicId: String): FocusedModeVM
    }

    companion object {
        private const val TAG = "FocusedModeVM"
    }

    /**
     * Logs failures that escape coroutines started in scope, so a failing call there is logged and
     * does not crash the app.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        AppLogger.error(TAG, "CoroutineExceptionHandler: $throwable")
    }
    /**
     * Because of SupervisorJob, one failed child leaves the others running. Nothing in this class
     * cancels this scope, so work started here can outlive the cleared view model; onCleared
     * relies on that.
     */
    val scope = CoroutineScope(coroutineDispatchers.io() + SupervisorJob() + exceptionHandler)
    /**
     * Both load flags feed updateLoadingVisibility; the screen sets them around paging requests.
     */
    var isLoadingOlder = false
    var isLoadingNewer = false
    /**
     * Set by onInitialRepliesLoaded to the first search match, or to null, so the screen can
     * scroll to it once the list is shown.
     */
    var pendingScrollItemId: String? = null
        private set
    /**
     * While true, a running page load shows the loading indicator; later loads do not.
     */
    var isFirstLoad = true
    var isRefreshing = false
    var isSending = false
    /**
     * Set only after subscribeSpace succeeds, and read in onCleared to decide whether to
     * unsubscribe.
     */
    var isSubscribed = false
    var isDraftSaving = false
    var isArchived = false
    var draftItem: SpaceDraftItem? = null
    /** Whether the reply input is shown; the screen sets it and restores it from here. */
    var isInputVisible = false
    /** Whether the keyboard was open when the screen was paused, to open it again on resume. */
    var wasKeyboardOpen = false
    /** Whether the screen is one of the focused mode panes; kept across recreation of the view. */
    var isFocusedMode = false
    /** Whether the reply input holds text; the screen updates the send button when it changes. */
    var hasText = false
    /**
     * Non-null only while a reply is being sent: createReply sets it, and the completion handler
     * clears it, whether the job finished, failed or was cancelled.
     */
    var createReplyJob: Job? = null
        private set
    /** The item whose menu is open. */
    var selectedItem: ThreadListItem? = null
    /**
     * Starts true and stays true if the role lookup fails; spaceDataInit and updateCanReply read
     * it.
     */
    private var canPost: Boolean = true
    private var currentTopicTitle: String = ""
    var currentSubType: SpaceSubType = SpaceSubType.UNKNOWN
        private set

    /**
     * Holds the storage's own list, not a copy, so later in-place changes to threadItems reach
     * whatever the observer kept.
     */
    val repliesLiveData = MutableLiveData<List<ThreadListItem?>>()
    val spaceLiveData = MutableLiveData<SpaceUserInfo>()
    val canReplyLiveData = MutableLiveData<Boolean>()
    val isAdminLiveData = MutableLiveData<Boolean>()
    val uiEvents = SingleLiveEvent<UiEvent>()
    val loadingEvent = NullSafeMutableLiveData()
    val draftLiveData = MutableLiveData<SpaceDraftItem?>()
    val stateEvents = SingleLiveEvent<Boolean>()
    val loadingVisibleLiveData = MutableLiveData<Boolean>()
    val refreshEvent = NullSafeMutableLiveData()
    val scrollEvents = SingleLiveEvent<ThreadListItem>()
    val loadMoreEvent = NullSafeMutableLiveData()
    /** Asks the screen to open the reply input again, as after the view was recreated. */
    val inputVisibilityEvent = NullSafeMutableLiveData()
    /** Asks the screen to open the keyboard again, as on resume after a pause with it open. */
    val showKeyboardEvent = NullSafeMutableLiveData()
    /**
     * Downloads started by downloadContainerFile that have not finished yet;
     * onDownloadCompleteEvent matches finished files against this list by file name.
     */
    val downloadingFiles = mutableListOf<FileReference>()

    init {
        eventBus.register(this)
        // Registering before spaceDataInit means bus events can reach the handlers while the space
        // is still loading.
        spaceDataInit()
    }

    /**
     * Fetches the space once. It posts its name, whether it is enabled and the user's role, and
     * derives canPost and the admin flag from the role's ordinal.
     */
    private fun spaceDataInit() {
        launch(coroutineDispatchers.io()) {
            try {
                val space: Spaces.Space = spaceSvc.getSpace(spaceId).awaitResult()
                val roleType = space.userData.role.toSpaceUserRoleType()
                val isEnabled = space.status == Spaces.Space.Status.ENABLED
                spaceLiveData.postValue(SpaceUserInfo(space.name, isEnabled, roleType))
                // The first three roles may post replies
                canPost = when (roleType.ordinal) {
                    0, 1, 2 -> true
                    3, 4 -> false
                    else -> throw NoWhenBranchMatchedException()
                }
                // The first two roles administer the space
                isAdminLiveData.postValue(
                    when (roleType.ordinal) {
                        0, 1 -> true
                        2, 3, 4 -> false
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
                // Posted only after canPost is computed, so the first reply state shown already
                // reflects the role.
                canReplyLiveData.postValue(canPost)
            } catch (e: Exception) {
                AppLogger.error(TAG, e.getRootCauseMessage())
            }
        }
    }

    /**
     * Builds the space's web address from the host alone; callers add query parameters after it.
     */
    private fun buildSpaceUrl(domain: String, spaceId: String): String =
        "https://$domain/#/space/$spaceId"

    /**
     * Copies the link of the reply [replyId] in the topic [topicId] (the space's link with the topic
     * and reply queries that opening a link reads) through a [UiEvent.CopyTextEvent].
     */
    fun copyReplyLink(topicId: String, replyId: String) {
        val server = sessionStore.getServerAddress() ?: ""
        // An address that parses with no host, such as one without a scheme, is used whole as the
        // domain.
        val domain = android.net.Uri.parse(server).host ?: server
        uiEvents.postValue(UiEvent.CopyTextEvent(buildSpaceUrl(domain, spaceId) + "?topic=$topicId&reply=$replyId"))
    }

    /**
     * The first QUESTION item stands for the topic's question; every good-answer change reads and
     * writes its bestAnswerIds.
     */
    private fun findQuestionItem(): ThreadListItem? {
        return repliesStorage.threadItems.firstOrNull { it != null && it.itemType == SpaceSubType.QUESTION }
    }

    /**
     * Runs on the io thread, which is why it uses postValue. The title and subtype come from the
     * first item, which is taken to be the topic; on an empty list they keep their earlier values.
     */
    fun onInitialRepliesLoaded(scrollItemId: String?) {
        val initialItems = repliesStorage.threadItems
        pendingScrollItemId = scrollItemId
        repliesLiveData.postValue(initialItems)
        if (initialItems.isNotEmpty()) {
            initialItems[0]?.apply {
                currentTopicTitle = title
                currentSubType = itemType
            }
        }
    }

    /**
     * Stops playback only when the clip that is playing belongs to itemId; other items' audio
     * keeps playing.
     */
    private fun stopAudioForItem(itemId: String) {
        if (playerPresenter.getAudioItem()?.spaceItemId == itemId) {
            player.stop()
        }
    }

    /**
     * Stops playback only if the playing clip belongs to itemId and its file is no longer in
     * fileIds. For example, playing file F of reply R when R's new attachments are G and H stops
     * it, while G and F leaves it playing.
     */
    private fun stopAudioIfAttachmentsChanged(itemId: String, fileIds: List<String>) {
        playerPresenter.getAudioItem()?.fileId?.let { fileId ->
            if (itemId == playerPresenter.getAudioItem()?.spaceItemId &&
                !fileIds.contains(fileId)
            ) {
                player.stop()
            }
        }
    }

    /**
     * Called after a reply loses its good-answer mark, whether it was unmarked or deleted. It
     * updates the question's set of good answers, resets the question icon once no good answers
     * remain, and removes the good-answer section or just the reply's copy.
     */
    private fun removeGoodAnswer(itemId: String) {
        val questionThreadItem = findQuestionItem() ?: return
        val question = questionThreadItem.question ?: return

        // Has to run before the size checks below, which read the count after removal.
        question.bestAnswerIds.remove(itemId)

        if (question.bestAnswerIds.isEmpty()) {
            questionThreadItem.iconType = IconType.QUESTION
            replaceThreadItem(questionThreadItem)
            uiEvents.setValue(UiEvent.ItemUpdatedEvent(questionThreadItem))
        }

        // Example: with good answers A and B, removing A leaves size 1, so the section header at
        // position 1 is reloaded and A's copy is deleted; removing B after that leaves 0, so the
        // subtitles and the copy go together in one DELETE_ALL.
        when (val size = question.bestAnswerIds.size) {
            0 -> {
                // The last good answer was removed, so the whole section goes
                repliesStorage.deleteSubtitles()
                repliesStorage.removeQuestionReply(itemId)
                uiEvents.setValue(
                    UiEvent.QuestionSectionEvent(
                        item = null,
                        position = -1,
                        type = QuestionSectionUpdatedType.DELETE_ALL
                    )
                )
            }

            else -> {
                uiEvents.setValue(
                    UiEvent.QuestionSectionEvent(
                        item = repliesStorage.reloadThreadItem(position = size),
                        position = 1,
                        type = QuestionSectionUpdatedType.UPDATE
                    )
                )
                // Returns the removed copy and its position, or null when no copy was in the list,
                // in which case no DELETE event is sent.
                val replaceData = repliesStorage.removeQuestionReply(itemId)
                replaceData?.let {
                    uiEvents.setValue(
                        UiEvent.QuestionSectionEvent(
                            item = it.first,
                            position = it.second,
                            type = QuestionSectionUpdatedType.DELETE,
                        )
                    )
                }
            }
        }
    }

    /**
     * Called around sending; the reply input is allowed only when no send is running and the role
     * allows posting.
     */
    fun updateCanReply() {
        canReplyLiveData.setValue(!isSending && canPost)
    }

    /**
     * Example: a first load of older items shows the indicator, while the same load with
     * isFirstLoad false hides it.
     */
    private fun updateLoadingVisibility() {
        loadingVisibleLiveData.setValue((isLoadingOlder || isLoadingNewer) && isFirstLoad)
    }

    /** Shows the stored items again, as after the input or the search highlight changed. */
    fun refreshState() {
        repliesLiveData.postValue(repliesStorage.threadItems)
    }

    /**
     * indexOfLast finds the reply itself rather than its good-answer copy, since copies are
     * inserted higher in the list, inside the good-answer section.
     */
    fun replaceThreadItem(threadListItem: ThreadListItem) {
        val itemId = threadListItem.itemId

        val index = repliesStorage.threadItems.indexOfLast { it?.itemId == itemId }
        repliesStorage.threadItems[if (index >= 0) index else 0] = threadListItem
    }

    /**
     * Loads the topic and its first replies, then treats the first matching id from a search as
     * the item to scroll to.
     */
    fun getInitialRepliesWithTopic(topicId: String, matchingItemIds: List<String>) {
        launch(coroutineDispatchers.io()) {
            repliesStorage.loadInitialRepliesWithTopic(topicId, spaceId, matchingItemIds)
            // The first matching id, if any, becomes the scroll target.
            onInitialRepliesLoaded(matchingItemIds.firstOrNull())
        }
    }

    /**
     * A successful load republishes the whole list; otherwise loadMoreEvent tells the screen that
     * paging in this direction produced nothing.
     */
    fun getMoreReplies(topicId: String, direction: RequestDirection, timeStamp: Long) {
        launch(coroutineDispatchers.io()) {
            if (repliesStorage.loadMoreReplies(topicId, direction, timeStamp)) {
                repliesLiveData.postValue(repliesStorage.threadItems)
            } else {
                loadMoreEvent.postValue(null)
            }
        }
    }

    /**
     * Only a draft of a reply to this topic is restored, not a draft of a new topic; if none
     * exists, nothing is posted and draftItem keeps its value.
     */
    fun restoreDraft(spaceId: String, topicId: String) {
        launch(coroutineDispatchers.io()) {
            val draft = draftManager.getDrafts(spaceId).firstOrNull {
                it.topicId == topicId && !it.isTopic
            }
            if (draft != null) {
                draftItem = draft
                draftLiveData.postValue(draft)
            }
        }
    }

    /**
     * execute() blocks the io thread until the server answers; isSubscribed is set only when no
     * exception was thrown.
     */
    fun subscribeSpace() {
        launch(coroutineDispatchers.io()) {
            try {
                spaceSvc.subscribe(spaceId).execute()
                isSubscribed = true
            } catch (e: Exception) {
                AppLogger.error(TAG, e.getRootCauseMessage())
            }
        }
    }

    /**
     * Sends one reply built from the edited text. Mention ids come from BadgeSpan spans in the
     * text, which is then converted to HTML; on success the reply is added to the list and the
     * draft shown is cleared.
     */
    fun createReply(
        spaceId: String,
        topicId: String,
        content: Editable,
        spaceAttachments: List<SpaceAttachment>,
        contentTags: List<String>,
        preview: List<Spaces.SpaceItem.Preview>,
        sharedItems: List<SpaceArea.Action.CreateTopic.SharedItem>
    ) {
        // This launch names no dispatcher, so it runs on the one BaseViewModel uses by default.
        createReplyJob = launch {
            try {
                val mentionIds = content.getSpans(0, content.length, BadgeSpan::class.java)
                    .map { it.mentionId }
                val spaceItem: Spaces.SpaceItem = spaceSvc.createReply(
                    CreateReplyData(
                        spaceId,
                        topicId,
                        content.toHtml(),
                        mentionIds,
                        attachmentsMapper.toSpaceAttachments(spaceAttachments),
                        preview,
                        contentTags,
                        sharedItems
                    )
                ).awaitResult()
                // isNew is true here, so the screen can tell the user's own reply apart from
                // replies that arrive over the event bus.
                appendReply(spaceItem, true)
                draftLiveData.postValue(null)
                // Keeps createReplyJob set for 200 ms after the reply was added, before the
                // completion handler clears it.
                delay(200L)
            } catch (e: Exception) {
                AppLogger.logException(TAG, e)
                uiEvents.postValue(UiEvent.ErrorEvent)
            }
        }.apply {
            invokeOnCompletion { createReplyJob = null }
        }
    }

    /**
     * Deletes the item on the server first, and only then stops its audio. For a reply, the screen
     * gets a copy marked DELETED so that the entry stays in place; deleting the topic itself posts
     * no event here.
     */
    fun deleteItem(threadItem: ThreadListItem) {
        launch(coroutineDispatchers.io()) {
            try {
                spaceSvc.deleteItem(threadItem.itemId, threadItem.isNotReply).await()
                stopAudioForItem(threadItem.itemId)
                if (!threadItem.isNotReply) {
                    // Every field is copied except status and isNewMessage, so a deleted reply
                    // keeps its likes, flags and author but loses any new-message highlight.
                    val deletedItem = ThreadListItem(
                        threadItem.isNotReply,
                        threadItem.title,
                        threadItem.topicId,
                        threadItem.itemId,
                        threadItem.content,
                        threadItem.isComplex,
                        threadItem.attachments,
                        threadItem.creationTimeMs,
                        status = ThreadListItemStatus.DELETED,
                        numberOfLikes = threadItem.numberOfLikes,
                        isLiked = threadItem.isLiked,
                        isFlagged = threadItem.isFlagged,
                        isSentByMe = threadItem.isSentByMe,
                        isUserContentModerator = threadItem.isUserContentModerator,
                        user = threadItem.user,
                        allowEditing = threadItem.allowEditing,
                        isNewMessage = false,
                        tags = threadItem.tags,
                        contentTags = threadItem.contentTags
                    )
                    uiEvents.postValue(UiEvent.ItemDeletedEvent(deletedItem))
                }
            } catch (e: Exception) {
                AppLogger.error(TAG, e.getRootCauseMessage())
                uiEvents.postValue(UiEvent.ErrorEvent)
            }
        }
    }

    /**
     * Only sends the change to the server. The screen's like state changes through
     * onSpaceItemLikedEvent and onSpaceItemUnlikedEvent, and a failure is only logged.
     */
    fun toggleItemLike(itemId: String, isItemLiked: Boolean) {
        launch(coroutineDispatchers.io()) {
            try {
                if (isItemLiked) {
                    spaceSvc.likeItem(itemId).await()
                } else {
                    spaceSvc.unlikeItem(itemId).await()
                }
            } catch (e: Exception) {
                AppLogger.logException(TAG, e)
            }
        }
    }

    /**
     * Only sends the change to the server; the flag shown changes through the flag event handlers.
     */
    fun toggleItemFlag(itemId: String, isItemFlagged: Boolean) {
        launch(coroutineDispatchers.io()) {
            try {
                if (isItemFlagged) {
                    spaceSvc.flagItem(itemId).await()
                } else {
                    spaceSvc.unflagItem(itemId).await()
                }
            } catch (e: Exception) {
                AppLogger.logException(TAG, e)
            }
        }
    }

    /**
     * Marks or unmarks itemId as a good answer for this topic. The good-answer section itself is
     * rebuilt in onSpaceQuestionMarked and onSpaceQuestionUnmarked.
     */
    fun toggleQuestionCheckmark(itemId: String, isItemMarked: Boolean) {
        launch(coroutineDispatchers.io()) {
            try {
                if (isItemMarked) {
                    spaceSvc.markBestAnswer(spaceId, topicId, itemId).await()
                } else {
                    spaceSvc.unmarkBestAnswer(spaceId, topicId, itemId).await()
                }
            } catch (e: Exception) {
                AppLogger.logException(TAG, e)
            }
        }
    }

    /**
     * Replaces the poll's entry with one mapped from the server's answer and the chosen options;
     * no UI event is emitted here.
     */
    fun votePoll(itemId: String, optionsIds: List<String>) {
        launch(coroutineDispatchers.io()) {
            try {
                val item: Spaces.SpaceItem = spaceSvc.votePoll(itemId, optionsIds).awaitResult()
                replaceThreadItem(repliesStorage.mapper.toThreadItem(item, optionsIds))
            } catch (e: Exception) {
                AppLogger.error(TAG, e.getRootCauseMessage())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDownloadCompleteEvent(event: DownloadCompleteEvent) {
        AppLogger.info(TAG, "onDownloadCompleteEvent()")
        var completedFile: FileReference? = null
        for (file in downloadingFiles) {
            // A finished download is recognised by comparing the event's file URI with the stored
            // file name.
            if (event.fileUri == file.fileName) {
                AppLogger.info(TAG, "File with id = ${file.fileId} was downloaded")
                val threadItem = repliesStorage.threadItems.lastOrNull { it?.itemId == file.threadItemId } ?: return
                threadItem.attachments.firstOrNull {
                    it.fileId == file.fileId
                }?.apply {
                    isDownloading = false
                }
                // Sending the item asks the screen to redraw it, now without the download
                // indicator.
                scrollEvents.setValue(threadItem)
                completedFile = file
            }
        }
        // The entry is removed after the loop because removing it during iteration would throw a
        // ConcurrentModificationException; if several entries match, only the last one is removed.
        completedFile?.let { downloadingFiles.remove(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNCADataEvent(event: ModelHolder) {
        val data = event.model
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNewItemCreated(event: SpaceItemHolder) {
        val parentTopicId = event.item?.reply?.parentTopicId ?: ""
        if (parentTopicId != topicId) {
            return
        }
        AppLogger.info(TAG, "SpaceNewItemEvent: new reply is created")
        event.item?.let { appendReply(it, false) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReplyUpdated(event: SpaceReplyUpdatedEvent) {
        AppLogger.info(TAG, "SpaceNewItemEvent: reply is updated")
        val spaceItem = event.spaceItem
        val reply = spaceItem.reply
        if (reply.parentTopicId != topicId) {
            return
        }
        val threadListItem = repliesStorage.mapItem(spaceItem)
        uiEvents.setValue(UiEvent.ItemRefreshedEvent(threadListItem))
        // Runs only for a deleted reply (ordinal 2) that is one of the good answers.
        if (spaceItem.status?.ordinal == 2 &&
            findQuestionItem()?.question?.bestAnswerIds?.contains(threadListItem.itemId) == true
        ) {
            removeGoodAnswer(threadListItem.itemId)
        }
        when (spaceItem.status?.ordinal) {
            1 -> stopAudioIfAttachmentsChanged(spaceItem.itemId, spaceItem.attachments.map { it.fileId })
            2 -> stopAudioForItem(spaceItem.itemId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceItemFlaggedEvent(event: SpaceItemFlaggedEvent) {
        AppLogger.debug(TAG, "onSpaceItemFlaggedEvent: item with id: ${event.itemId} was flagged")
        uiEvents.setValue(UiEvent.FlagChangedEvent(event.itemId, true))
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceItemLikedEvent(event: SpaceItemLikedEvent) {
        AppLogger.debug(TAG, "onSpaceItemLikedEvent: item with id: ${event.itemId} was liked")
        uiEvents.setValue(UiEvent.LikeChangedEvent(event.itemId, true))
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceItemUnflaggedEvent(event: ItemIdKey) {
        AppLogger.debug(TAG, "onSpaceItemUnflaggedEvent: item with id: ${event.itemId} was unflagged")
        uiEvents.setValue(UiEvent.FlagChangedEvent(event.itemId, false))
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceItemUnlikedEvent(event: SpaceItemUnlikedEvent) {
        AppLogger.debug(TAG, "onSpaceItemUnlikedEvent: item with id: ${event.itemId} was unliked")
        uiEvents.setValue(UiEvent.LikeChangedEvent(event.itemId, false))
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceQuestionMarked(event: QuestionMarkedEvent) {
        AppLogger.debug(TAG, "onSpaceQuestionMarked: item with id: ${event.itemId} was marked as good answer")
        if (event.topicId != topicId) {
            return
        }
        val replyId = event.itemId ?: return
        uiEvents.setValue(UiEvent.QuestionMarkChangedEvent(replyId, true))
        val questionThreadItem = findQuestionItem() ?: return
        val question = questionThreadItem.question ?: return

        // Checked before the add, so the icon changes only when the first good answer arrives.
        if (question.bestAnswerIds.isEmpty()) {
            questionThreadItem.iconType = IconType.QUESTION_GOOD
            replaceThreadItem(questionThreadItem)
            uiEvents.setValue(UiEvent.ItemUpdatedEvent(questionThreadItem))
        }
        question.bestAnswerIds.add(replyId)

        val size = question.bestAnswerIds.size
        if (size == 1) {
            // First good answer: the section items are created below the topic
            val sectionItems = repliesStorage.mapper.createBestAnswerHeaders(size)
            // The headers go right after the topic at index 0.
            repliesStorage.threadItems.addAll(1, sectionItems)
            // Both headers are inserted at position 1, the second one first, so the screen ends up
            // with sectionItems[0] at 1 and sectionItems[1] at 2, the same order as storage.
            uiEvents.setValue(UiEvent.QuestionSectionEvent(sectionItems[1], 1, QuestionSectionUpdatedType.INSERT))
            uiEvents.setValue(UiEvent.QuestionSectionEvent(sectionItems[0], 1, QuestionSectionUpdatedType.INSERT))
        } else {
            // From the second good answer on, only the header at position 1 is reloaded for the
            // new count.
            uiEvents.setValue(
                UiEvent.QuestionSectionEvent(
                    repliesStorage.reloadThreadItem(position = size),
                    1,
                    QuestionSectionUpdatedType.UPDATE
                )
            )
        }

        // A copy of the marked reply goes before the last subtitle of the good answer section
        val replyItem = repliesStorage.threadItems.lastOrNull { it?.itemId == replyId }
        val insertedItem = if (replyItem != null) {
            // The copy, not the reply itself, is flagged as a good answer, so the reply's own
            // entry further down stays unchanged.
            val goodAnswer = replyItem.copy()
            goodAnswer.isGoodAnswer = true
            val index = repliesStorage.threadItems.indexOfLast { it?.isSubtitle == true }
            // Inserting at the last subtitle's index pushes that subtitle down, so the copy goes
            // just above it; the event reports that same index.
            repliesStorage.threadItems.add(index, goodAnswer)
            Pair(goodAnswer, index)
        } else {
            null
        }
        insertedItem?.let {
            uiEvents.setValue(UiEvent.QuestionSectionEvent(it.first, it.second, QuestionSectionUpdatedType.INSERT))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceQuestionUnmarked(event: QuestionUnmarkedEvent) {
        AppLogger.debug(TAG, "onSpaceQuestionMarked: item with id: ${event.itemId} was unmarked")
        if (event.topicId == topicId) {
            val replyId = event.itemId
            if (replyId != null) {
                uiEvents.setValue(UiEvent.QuestionMarkChangedEvent(replyId, false))
                removeGoodAnswer(replyId)
            }
        }
    }

    /**
     * Stops all playback, not just audio from this topic, before the screen is told that the topic
     * is gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTopicDeletedEvent(event: StringDataHolder) {
        if (event.stringData != topicId) {
            return
        }
        player.stop()
        uiEvents.setValue(UiEvent.TopicDeletedEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTopicUpdated(event: SpaceTopicItem) {
        val topic = event.topic
        if (topic.itemId != topicId) {
            return
        }
        val threadListItem = repliesStorage.mapItem(topic)
        uiEvents.setValue(UiEvent.ItemUpdatedEvent(threadListItem))
        stopAudioIfAttachmentsChanged(topic.itemId, topic.attachments.map { it.fileId })
    }

    /**
     * The reply job is cancelled and the bus unregistered first, so no handler or send changes
     * state once clearing has started.
     */
    public override fun onCleared() {
        createReplyJob?.cancel()
        createReplyJob = null
        eventBus.unregister(this)
        // Unsubscribing runs in scope, which nothing here cancels, so it can finish after the view
        // model is cleared. If unselectTopic throws, unsubscribe is skipped and
        // exceptionHandler logs the failure.
        scope.launch {
            spaceSvc.unselectTopic(topicId).await()
            if (isSubscribed) {
                spaceSvc.unsubscribe(spaceId).await()
                isSubscribed = false
            }
        }
        super.onCleared()
    }

    /**
     * Adds one mapped reply to the stored list and tells the screen. It does nothing while the
     * list is empty, so before the initial load.
     */
    private fun appendReply(item: Spaces.SpaceItem, isNew: Boolean) {
        val threadItems = repliesStorage.threadItems
        if (threadItems.isEmpty()) {
            return
        }

        val replyItem = repliesStorage.mapItem(item)

        // The new reply goes before the last list entry, unless it is already there
        if (threadItems[threadItems.lastIndex - 1]?.itemId != replyItem.itemId) {
            // The event is set before the list changes, so the screen learns about the reply
            // before storage holds it.
            uiEvents.setValue(UiEvent.ItemsAddedEvent(listOf(replyItem), isNew))
            val items = repliesStorage.threadItems
            items.add(items.lastIndex, replyItem)
        }
    }

    /**
     * Single-shot messages from the view model to the screen, delivered through uiEvents.
     */
    sealed class UiEvent {
        class CopyTextEvent(val copiedText: String) : UiEvent()
        class ItemDeletedEvent(val threadListItem: ThreadListItem) : UiEvent()
        object TopicDeletedEvent : UiEvent()
        /**
         * items is lateinit and must be assigned before it is read; nothing here creates this
         * event.
         */
        class ItemsResetEvent : UiEvent() {
            lateinit var items: List<ThreadListItem>
        }
        class FlagChangedEvent(val itemId: String, val isFlagged: Boolean) : UiEvent()
        class LikeChangedEvent(val itemId: String, val isLiked: Boolean) : UiEvent()
        class QuestionMarkChangedEvent(val itemId: String, val isMarked: Boolean): UiEvent()
        class ItemSelectedEvent(val id: String) : UiEvent()
        /**
         * position is the list index the change applies to; DELETE_ALL comes with a null item and
         * position -1.
         */
        class QuestionSectionEvent(
            val item: ThreadListItem?,
            val position: Int,
            val type: QuestionSectionUpdatedType,
        ) : UiEvent()
        class ItemsAddedEvent(val threadListItem: List<ThreadListItem>, val isNew: Boolean) : UiEvent()
        class ItemUpdatedEvent(val threadListItem: ThreadListItem) : UiEvent()
        /**
         * Carries the view a reply's menu should be anchored to.
         */
        class ReplyMenuEvent(val topicId: String, val replyId: String, val anchorView: View) : UiEvent()
        object ErrorEvent : UiEvent()
        class ItemRefreshedEvent(val threadListItem: ThreadListItem) : UiEvent()
    }

    /**
     * Tells the screen how to apply a QuestionSectionEvent to its list.
     */
    enum class QuestionSectionUpdatedType {
        INSERT,
        DELETE,
        DELETE_ALL,
        UPDATE,
    }

    /**
     * Starts downloading one attachment. The file is recorded first so that its completion event
     * can be matched, the attachment is marked as downloading and redrawn, and then the download
     * goes to one of two downloaders depending on a feature flag.
     */
    fun downloadContainerFile(item: ThreadAttachmentItem?, threadItem: ThreadListItem?) {
        if (item == null || threadItem == null) {
            return
        }

        AppLogger.info(TAG, "Start to download file with id = ${item.fileId}")

        downloadingFiles.add(
            FileReference(
                fileName = item.fileName,
                threadItemId = threadItem.itemId,
                fileId = item.fileId,
            )
        )
        threadItem.attachments.firstOrNull {
            it.fileId == item.fileId
        }?.apply {
            isDownloading = true
        }

        scrollEvents.setValue(threadItem)

        // With the internal download area enabled, the file goes to internalDownloader on the io
        // thread, which does not start it again if it is already running; otherwise fileDownloader
        // handles it from the calling thread.
        if (featureChecker.isEnabled(Feature.INTERNAL_DOWNLOAD_AREA)) {
            launch(coroutineDispatchers.io()) {
                internalDownloader.downloadUnlessRunning(FileItem(item.fileId, item.fileName, item.mimeType, item.fileUri))
            }
            return
        }
        fileDownloader.download(FileItem(item.fileId, item.fileName, item.mimeType, item.fileUri))
    }
}
