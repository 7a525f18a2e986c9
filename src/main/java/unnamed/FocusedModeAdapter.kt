package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.details.model.SpaceSubType
import com.torrovo.circuit.details.model.SpaceUserRoleType
import com.torrovo.circuit.draft.SpaceDraftItem
import com.torrovo.circuit.focusedmode.data.model.SharedRichContentTopic
import com.torrovo.circuit.focusedmode.viewholders.ReplyViewHolder
import com.torrovo.circuit.focusedmode.viewholders.ThreadViewHolder
import com.torrovo.circuit.focusedmode.viewholders.TopicViewHolder
import com.torrovo.circuit.linkpreview.CircuitSharedPreview
import com.torrovo.circuit.linkpreview.LinkPreviewManager
import com.torrovo.circuit.sdk.model.RequestDirection
import com.torrovo.circuit.widgets.polls.PollView
import kotlinx.coroutines.CoroutineScope

/**
 * The list of the focused mode screen: the topic first, then its replies (best answers of a
 * question under their section headers), and last the reply row, a null entry in [items], which
 * shows the draft being written and opens the input. Reaching either end of the replies asks
 * [loadMore] for more in that direction, from the edge item's time.
 */
class FocusedModeAdapter(
    @JvmField val itemClickListener: FocusedModeItemListener,
    private val containerClickListener: ItemListener,
    private val loadMore: (RequestDirection, Long) -> Unit,
    private val onHashTagClick: () -> Unit,
    private val linkClickListener: LinkClickListener,
    private val coroutineScope: CoroutineScope,
    private val spanFactory: SpanFactory,
    private val avatarDelegate: AvatarViewHelper,
    private val attachmentThumbnailLoader: AttachmentThumbnailLoader,
    private val sessionStore: TenantSettings,
    var searchQuery: SearchQuery,
    private val pollingEnabled: Boolean,
    private val pollListener: ItemActionListener,
    private val linkPreviewManagerFactory: LinkPreviewManager.Factory
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** What the screen tells the adapter: clicks on the items and their parts. */
    interface FocusedModeItemListener {
        fun onItemMenuClick(view: View, item: ThreadListItem)
        /** A user's avatar or mention. */
        fun onMessageEdit(userId: String)
        /** The likes count of an item. */
        fun onUserClick(itemId: String, anchorView: View)
        /** The like button; [liked] is the item's state before the click. */
        fun onMoreRepliesClick(itemId: String, liked: Boolean)
        /** The flag button; [flagged] is the item's state before the click. */
        fun onReplyClick(itemId: String, flagged: Boolean)
        /** The best-answer checkmark; [marked] is the item's state before the click. */
        fun onItemSelected(itemId: String, marked: Boolean)
        /** The copy-link button of a reply. */
        fun onAttachmentClick(topicId: String, itemId: String, anchorView: View)
        fun onRichContentClick(sharedTopic: SharedRichContentTopic)
        /** A hashtag in a message. */
        fun onLinkClick(hashTag: String)
        /** The reply row. */
        fun onReplyRequested()
        fun onItemOpenRequested(itemId: String)
        /** The first list of items is shown. */
        fun onInitialLoad()
    }

    /** The topic, the replies and, last, null for the reply row. */
    @JvmField
    val items: MutableList<ThreadListItem?> = mutableListOf()

    /** The search match shown, -1 for none, -2 when the search found nothing. */
    var selectedPosition = -1

    /** Set once the first list was shown. */
    var isEditing = false

    var draftItem: SpaceDraftItem? = null
    var spaceInfo: SpaceUserInfo? = null
    var checkedPollOptions: List<String>? = null
    var isVoteEnabled = false
    var isInputVisible = false
    /** The link previews of the reply being written. */
    var linkPreviews: List<CircuitSharedPreview>? = null

    /** Items whose long text is shown collapsed. */
    private val collapsedIds = HashSet<String>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position] ?: return TYPE_REPLY
        return when {
            item.isNotReply -> TYPE_TOPIC
            item.isSubtitle || item.isQuestionSectionReply -> TYPE_QUESTION
            else -> TYPE_THREAD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TOPIC -> TopicViewHolder(
                TopicItemBinding.inflate(inflater, parent, false), spanFactory, avatarDelegate, sessionStore,
                coroutineScope, itemClickListener, containerClickListener, linkClickListener, onHashTagClick,
                false, false, linkPreviewManagerFactory
            )
            TYPE_QUESTION -> ListItemViewHolder(
                QuestionItemBinding.inflate(inflater, parent, false), avatarDelegate, spanFactory,
                itemClickListener, linkClickListener
            )
            TYPE_REPLY -> ReplyViewHolder(
                inflater.inflate(R.layout.focused_mode_reply_item, parent, false), spanFactory, itemClickListener,
                attachmentThumbnailLoader
            )
            else -> ThreadViewHolder(
                ThreadItemBinding.inflate(inflater, parent, false), spanFactory, avatarDelegate, coroutineScope,
                itemClickListener, containerClickListener, linkClickListener, linkPreviewManagerFactory
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is TopicViewHolder -> {
                holder.itemView.findViewById<TextView>(ViewIds.topicAuthor)?.text = item?.user?.displayName.orEmpty()
                holder.itemView.findViewById<TextView>(ViewIds.topicTitle)?.text = item?.title.orEmpty()
                holder.itemView.findViewById<TextView>(ViewIds.topicContent)?.text =
                    HtmlCompat.fromHtml(item?.content.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
                holder.setHashTags(item?.tags?.toSet(), searchQuery)
                holder.itemView.isSelected = position == selectedPosition
                val poll = item?.poll
                if (pollingEnabled && poll != null) {
                    // A poll restored with the screen keeps whether its vote button was enabled.
                    if (checkedPollOptions != null) poll.isVoteEnabled = isVoteEnabled
                    holder.itemView.findViewById<PollView>(ViewIds.poll_view)?.bind(poll, pollListener)
                }
            }
            is ListItemViewHolder -> {
                // A section header shows its title, a best answer its text.
                holder.itemView.findViewById<TextView>(R.id.content)?.text = if (item?.isSubtitle == true) item.subtitleText.orEmpty()
                    else HtmlCompat.fromHtml(item?.content.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
                holder.updateThreeDots(item != null && item.itemId in collapsedIds)
            }
            is ReplyViewHolder -> bindReplyRow(holder)
            is ThreadViewHolder -> {
                val space = spaceInfo
                val isModerator = space != null && (space.isAdmin || space.myRole == SpaceUserRoleType.MODERATOR)
                val isReadOnly = space != null && space.myRole == SpaceUserRoleType.READER
                val next = items.getOrNull(position + 1)
                holder.bind(
                    item, next == null || next.isNotReply, item != null && item.itemId in collapsedIds,
                    item != null && (item.isSentByMe || isModerator), space, searchQuery, isReadOnly, isModerator,
                    items.firstOrNull()?.itemType ?: SpaceSubType.UNKNOWN
                )
                holder.itemView.isSelected = position == selectedPosition
            }
        }
        // The edges of the list ask for more replies.
        if (item != null && !item.isNotReply && !item.isSubtitle) {
            if (position == 1) loadMore(RequestDirection.BEFORE, item.creationTimeMs)
            if (position == items.lastIndex - 1) loadMore(RequestDirection.AFTER, item.creationTimeMs)
        }
    }

    private fun bindReplyRow(holder: ReplyViewHolder) {
        val draft = draftItem
        val hasDraft = !isInputVisible && draft != null && (draft.newContent.isNotBlank() || !draft.attachments.isNullOrEmpty())
        holder.draftImage.visibility = if (hasDraft) View.VISIBLE else View.GONE
        holder.replyContent.text = if (hasDraft) HtmlCompat.fromHtml(draft!!.newContent, HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
            else holder.itemView.context.getText(StringResourceIds.res_ReplyToThisTopic)
        val hasAttachments = hasDraft && !draft!!.attachments.isNullOrEmpty()
        holder.replyAttachmentsBackground.visibility = if (hasAttachments) View.VISIBLE else View.GONE
        holder.replyDefaultBackground.visibility = if (hasAttachments) View.GONE else View.VISIBLE
        holder.itemView.visibility = if (isInputVisible) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { itemClickListener.onReplyRequested() }
    }

    /** Replaces the list with [list]. */
    fun submitItems(list: List<ThreadListItem?>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** The reply row's position: the last one. */
    fun inputPosition(): Int = items.lastIndex

    /** Hides the reply row while the input is open, and shows it (with the draft) again after. */
    fun updateInputState(position: Int, visible: Boolean) {
        isInputVisible = visible
        if (position in items.indices) notifyItemChanged(position)
    }

    /** The position of the item with [id], -1 when it is not in the list. */
    fun findItemIndexById(id: String): Int = items.indexOfLast { it?.itemId == id }

    /** The position of the last item, the reply row not counted. */
    fun getLastItemIndex(): Int = items.indexOfLast { it != null }

    fun setItemExpanded(position: Int, expanded: Boolean) {
        val item = items.getOrNull(position) ?: return
        if (expanded) collapsedIds.remove(item.itemId) else collapsedIds.add(item.itemId)
        notifyItemChanged(position)
    }

    /** Puts [item] in place of the item with its id. */
    fun updateItem(item: ThreadListItem) {
        val index = findItemIndexById(item.itemId)
        if (index >= 0) {
            items[index] = item
            notifyItemChanged(index)
        }
    }

    companion object {
        const val TYPE_TOPIC = 0
        const val TYPE_THREAD = 1
        const val TYPE_QUESTION = 2
        const val TYPE_REPLY = 3
    }
}
