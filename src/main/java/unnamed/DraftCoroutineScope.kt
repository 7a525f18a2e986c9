package unnamed

import com.torrovo.circuit.attachments.fileuploading.model.SpaceAttachment
import com.torrovo.circuit.details.model.SpaceSubType
import com.torrovo.circuit.draft.SpaceDraftItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DraftCoroutineScope(
    var draftManager: SpaceDraftManager,
    private val coroutineDispatchers: DispatcherProvider
) : kotlinx.coroutines.CoroutineScope {
    val subscriptions = NullSafeMutableLiveData()

    /**
     * Each instance gets its own parent Job, and its coroutines run on the IO dispatcher.
     */
    private val context: CoroutineContext = Job() + coroutineDispatchers.io()

    override val coroutineContext: CoroutineContext
        get() = context

    /**
     * Stores the topic being written in the space as its new-topic draft (a topic draft with no
     * topic id yet), off the main thread.
     */
    fun saveNewTopicToDrafts(
        spaceId: String,
        subject: String,
        content: String,
        attachments: List<SpaceAttachment>?,
        endsWithWhitespace: Boolean
    ) {
        launch {
            draftManager.updateDraft(
                SpaceDraftItem(spaceId, "", true, content, subject, attachments, endsWithWhitespace, SpaceSubType.TOPIC)
            )
        }
    }

    /** Stores the reply being written in a topic as the topic's draft, off the main thread. */
    fun saveNewReplyToDrafts(item: SpaceDraftItem) {
        launch { draftManager.updateDraft(item) }
    }

    /** Drops the new-topic draft of the space, off the main thread. */
    fun removeNewTopicDraft(spaceId: String) {
        launch {
            draftManager.composedCache.removeMatchingDraft(spaceId, "", true)
        }
    }
}
