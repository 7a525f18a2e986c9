package com.torrovo.circuit.createtopic.viewmodel

import android.text.Editable
import com.torrovo.circuit.attachments.fileuploading.model.SpaceAttachment
import com.torrovo.circuit.createtopic.domain.CreateTopicRepository
import com.torrovo.circuit.draft.SpaceDraftItem
import com.torrovo.circuit.sdk.model.CreateTopicData
import com.torrovo.circuit.sdk.model.CreateTopicResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AttachmentMapper
import unnamed.BadgeSpan
import unnamed.BaseViewModel
import unnamed.DispatcherProvider
import unnamed.NullSafeMutableLiveData
import unnamed.SingleLiveEvent
import unnamed.SpaceDraftManager
import unnamed.toHtml
import androidx.lifecycle.MutableLiveData

class SpaceCreateTopicVM(
    val spaceId: String,
    val draftManager: SpaceDraftManager,
    val repo: CreateTopicRepository,
    val attachmentsMapper: AttachmentMapper,
    dispatchers: DispatcherProvider
) : BaseViewModel(dispatchers) {

    var hasSubject: Boolean = false
    var hasContent: Boolean = false
    var hasAttachments: Boolean = false
    var createJob: Job? = null
    var isEditing = false

    val canSubmitLiveData = MutableLiveData<Boolean>()
    val canCreateLiveData = MutableLiveData<Boolean>()
    val createResultLiveData = MutableLiveData<CreateTopicResult?>()
    val topicDraft = SingleLiveEvent<SpaceDraftItem?>()
    val keyboardRequest = NullSafeMutableLiveData()

    var isCreateAllowed = true
    var isSubmitAllowed = true

    /** Set once the user asked to create the topic, so the screen no longer saves it as a draft. */
    var isCreateRequested = false

    /** Whether the keyboard was open when the screen was paused, to open it again on resume. */
    var isKeyboardOpen = false

    init {
        // Creating starts disabled until updateCanCreate runs with a subject present.
        canCreateLiveData.setValue(false)
        updateSubmitState()
        // Restores a pending topic draft for this space, if any.
        launch(dispatchers.ioDispatcher) {
            val drafts = draftManager.getDrafts(spaceId)
            // Only the first topic draft is used; the value is null when the space has none.
            topicDraft.postValue(drafts.find { it.isTopic })
        }
    }

    override fun onCleared() {
        // Cancelling stops a pending create from completing after the view model is gone.
        createJob?.cancel()
        createJob = null
        super.onCleared()
    }

    fun updateSubmitState() {
        // Submitting needs any one of subject, content or attachments.
        canSubmitLiveData.setValue(hasSubject || hasContent || hasAttachments)
    }

    fun updateCanCreate() {
        // Creating is stricter: it needs a subject, and isCreateAllowed can veto it.
        canCreateLiveData.setValue(hasSubject && isCreateAllowed)
    }

    /**
     * Creates the topic in the space: the content as HTML with the users it mentions, the hashtags
     * as tags and content tags, and the uploaded attachments. The result, null on failure, goes to
     * [createResultLiveData].
     */
    fun createTopic(
        subject: String,
        content: Editable,
        spaceAttachments: List<SpaceAttachment>?,
        sortedHashtags: Set<String>,
        hashtags: List<String>
    ) {
        createJob = launch {
            val mentions = content.getSpans(0, content.length, BadgeSpan::class.java).map { it.tag }
            val data = CreateTopicData(
                spaceId = spaceId,
                subject = subject,
                content = content.toHtml(),
                mentionedUsers = mentions,
                tags = sortedHashtags,
                contentTags = hashtags,
                attachments = attachmentsMapper.toSpaceAttachments(spaceAttachments)
            )
            createResultLiveData.postValue(repo.createTopic(data))
        }
    }

    interface SpaceCreateTopicVMFactory {
        fun create(spaceId: String): SpaceCreateTopicVM
    }

    companion object
}
