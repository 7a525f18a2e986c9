/*
 * Binds the reply area under a commentable feed item: a reply input, a draft-reply preview with
 * its attached files, a new-replies prompt and a vertical line. The constructor pulls its
 * dependencies from the application's component and wires all three clickable views to this
 * holder's onClick. bindDraft and updateReplyInputVisibility take their item as an argument.
 * Clicks use the item stored by setCurrentItem, and onClick does nothing until that has been
 * called. Each handled click becomes an event-bus post carrying the stored thread id.
 */
package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.adapters.attachments.ExternalFile
import com.torrovo.circuit.common.util.FeedListItemUtil
import net.mirivio.protobuf.conversation.ConversationItem

class CommentReplyHolder(view: View) : View.OnClickListener {
    val replyView: View = view.findViewById<View>(R.id.reply_input_view)
    val draftReplyView: View = view.findViewById<View>(R.id.draft_reply_input_view)
    private val newRepliesView: View = view.findViewById<View>(R.id.new_replies_view)
    private val draftFilesPanel = view.findViewById<RecyclerView>(R.id.attached_files_panel)
    private val verticalLineView: View = view.findViewById<View>(R.id.vertical_line_view)
    private val draftText: TextView = view.findViewById(R.id.draft_comment_text_view)
    private val replyContainer: View = view.findViewById<View>(R.id.reply_container)
    private val eventBus: EventBusWrapper
    private val appFiles: AppFiles
    private val sessionStore: TenantSettings
    private val spanFactory: SpanFactory
    private val attachmentsAdapter: UploadFilesAdapter

    /**
     * Item and thread id used by onClick. setCurrentItem sets both together, and both stay null
     * until then.
     */
    private var currentItem: CommentableFeedItem? = null
    private var currentItemId: String? = null

    init {
        val applicationContext = view.context.applicationContext
        // Throws a ClassCastException naming both classes if the application context is not a
        // CircuitApplication.
        val application = applicationContext as? CircuitApplication
            ?: throw ClassCastException("Expected value type " + CircuitApplication::class.java.canonicalName +
                    ". Actual is " + applicationContext?.javaClass?.canonicalName)
        val appComponent = application.appComponent as AppComponent
        eventBus = appComponent.eventBus()
        appFiles = appComponent.appFiles()
        sessionStore = appComponent.sessionStore()
        spanFactory = appComponent.spanFactory

        replyView.setOnClickListener(this)
        draftReplyView.setOnClickListener(this)

        // Draft files are shown read-only, so removal is switched off on the adapter.
        attachmentsAdapter = UploadFilesAdapter(null, appFiles, sessionStore)
        attachmentsAdapter.isRemovable = false

        newRepliesView.setOnClickListener(this)
        // The draft's files scroll horizontally in a single row.
        val layoutManager = LinearLayoutManager(draftText.context, RecyclerView.HORIZONTAL, false)
        draftFilesPanel.layoutManager = layoutManager
        draftFilesPanel.adapter = attachmentsAdapter
    }

    fun bindDraft(item: CommentableFeedItem) {
        val context = draftText.context

        // A draft preview only appears on the last item that has a parent. The parent must be a
        // CommentableFeedItem, or the cast throws.
        if (item.isLast && item.hasParent()) {
            val parent = item.parent
            val draft = parent as? CommentableFeedItem
                ?: throw ClassCastException("Expected value type " + CommentableFeedItem::class.java.canonicalName +
                        ". Actual is " + parent?.javaClass?.canonicalName)
            // The draft content has its spaces normalized and is trimmed, then passed through
            // replaceAbbrImages. It is rendered as spanned HTML with a tag handler built from the
            // draft's parts.
            val sb: Spanned = ConversationUtils.toSpannedHtml(
                ConversationUtils.replaceAbbrImages(CoroutineUtils.trimText(CoroutineUtils.normalizeSpaces(draft.content))),
                SpanTagHandler(spanFactory, draft.parts, false),
                context)
            val stringBuilder = SpannableString(sb)
            draftText.text = stringBuilder
            draftReplyView.visibility = View.VISIBLE

            // The adapter is cleared and refilled only when the draft has attachments. Otherwise
            // the panel is hidden and the adapter keeps its earlier items.
            if (draft.attachments.isNotEmpty() || draft.externalAttachments.isNotEmpty()) {
                val attachments: List<ConversationItem.Attachment> = draft.attachments
                val externalAttachments: List<ConversationItem.ExternalAttachment> = draft.externalAttachments
                attachmentsAdapter.clear()
                // Internal attachments are added before external ones, so they appear first in the
                // panel.
                for (attachment in attachments) {
                    attachmentsAdapter.addItem(AttachmentUploadFileMapper.toUploadFile(attachment))
                }
                for (attachment in externalAttachments) {
                    attachmentsAdapter.addItem(ExternalFile(attachment))
                }
                draftFilesPanel.visibility = View.VISIBLE
            } else {
                draftFilesPanel.visibility = View.GONE
            }
        } else {
            draftReplyView.visibility = View.GONE
        }
    }

    fun setCurrentItem(item: CommentableFeedItem) {
        currentItem = item
        currentItemId = item.threadId
    }

    fun setReplyContainerVisibility(visibility: Int) {
        replyContainer.visibility = visibility
    }

    fun updateReplyInputVisibility(item: CommentableFeedItem,
                                   userInDirectConversation: Boolean,
                                   isTechAgentPresent: Boolean,
                                   isConversationDeleted: Boolean) {
        AppLogger.info(TAG,
            "setReplyInputFieldVisibility:" +
                    " itemId ${item.itemId}" +
                    " newRepliesExist ${currentItem?.isRead}" +
                    " isReply ${item.isReplied}" +
                    " isLast ${item.isLast}" +
                    " isUserPart $userInDirectConversation" +
                    " xmppRole $isTechAgentPresent" +
                    " convDeact $isConversationDeleted" +
                    " isThread ${item.isParentItem}" +
                    " getSendingState ${item.sendingState}" +
                    " isDeleted ${item.isDeleted}" +
                    " isNewMessagesShouldHideReplyInputField ${item.hidesReplyInput()}")

        // The prompt depends on the stored currentItem's isRead, not on the item argument. A read
        // current item shows the new-replies prompt in place of the input. Otherwise the input
        // needs an unreplied last item, a user in the direct conversation, no tech agent and a
        // conversation that is not deleted.
        if (currentItem?.isRead == true) {
            newRepliesView.visibility = View.VISIBLE
            replyView.visibility = View.GONE
            AppLogger.info(TAG, "setReplyInputFieldVisibility: newRepliesExist -> NewRepliesView, no replyView")
        } else {
            newRepliesView.visibility = View.GONE
            if (!item.isReplied
                && item.isLast
                && userInDirectConversation
                && !isTechAgentPresent
                && !isConversationDeleted) {

                // For a parent item, a failed send or a deletion still hides the input. Example: a
                // last parent item in FAILED state stays without an input even when every other
                // condition holds.
                val isThreadLastItemFailed = item.isParentItem
                        && (FeedListItemUtil.SendingState.FAILED == item.sendingState
                        || item.isDeleted)

                if (isThreadLastItemFailed) {
                    replyView.visibility = View.GONE
                    AppLogger.info(TAG, "setReplyInputFieldVisibility: isThread and (sendState==failed or deleted) -> no replyView")
                } else {
                    replyView.visibility = View.VISIBLE
                    AppLogger.info(TAG, "setReplyInputFieldVisibility: no thread or (sendState!=failed and not deleted) -> replyView")
                }
            } else {
                replyView.visibility = View.GONE
                AppLogger.info(TAG, "setReplyInputFieldVisibility: reply or not last item or isParticipant or hasXmpp or deactivated -> no replyView")
            }
        }

        // This runs after both branches, so hidesReplyInput overrides any earlier decision to show
        // the input.
        if (item.hidesReplyInput()) {
            replyView.visibility = View.GONE
            AppLogger.info(TAG,
                "setReplyInputFieldVisibility: isNewMessagesShouldHideReplyInputField -> no replyView")
        }
    }

    fun setVerticalLineVisible(visible: Boolean) {
        verticalLineView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onClick(view: View) {
        // Clicks that arrive before setCurrentItem are dropped.
        val item = currentItem ?: return
        val itemId = currentItemId ?: return

        when (view.id) {
            // Tapping the prompt swaps it for the input on the spot and posts the thread id.
            R.id.new_replies_view -> {
                AppLogger.userAction(TAG, "new replies")
                newRepliesView.visibility = View.GONE
                replyView.visibility = View.VISIBLE
                eventBus.post(ThreadIdData(itemId))
            }
            // Draft and reply clicks post the same request: conversation id, stored thread id and
            // false.
            R.id.draft_reply_input_view -> {
                AppLogger.userAction(TAG, "Draft comment")
                eventBus.post(ConversationItemRequest(item.conversationId,
                    itemId, false))
            }
            R.id.reply_input_view -> {
                AppLogger.userAction(TAG, "Reply to this topic")
                eventBus.post(ConversationItemRequest(item.conversationId,
                    itemId, false))
            }
        }
    }

    companion object {
        private const val TAG = "CommentFeedItemViewHolderHandler"
    }
}
