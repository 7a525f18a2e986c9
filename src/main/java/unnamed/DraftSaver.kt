package unnamed

import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.InternetSharedPreview
import net.mirivio.protobuf.conversation.ConversationItem.TextItem.Preview
import net.mirivio.protobuf.conversation.ConversationItem.TextItem.SharedItem

/**
 * The message input's drafts ([com.torrovo.circuit.ncm.feed.drafts.DraftMessagesPresenter]): the
 * draft of one conversation, or of one thread in it, is loaded into the input, kept while the
 * input is left, and published as a message.
 */
interface DraftSaver {
    /** Whether the conversation has a stored draft, which a send then publishes. */
    fun hasDraft(): Boolean

    fun loadDraft(convId: String)

    fun saveDraft(
        content: String?,
        subject: String?,
        uploads: List<UploadItem>?,
        linkPreview: InternetSharedPreview?,
        circuitPreviews: List<CircuitSharedPreview>
    )

    fun publishDraft(
        content: String?,
        msg: String,
        attachments: List<UploadItem>?,
        linkPreview: Preview?,
        circuitPreviews: List<SharedItem>
    )
}
