/*
 * Turns one ConversationItem into a feed row for a call. updateFromItem runs from init and can run
 * again later. It removes videos from the item's attachments, splits the rest into audio and file
 * items and builds video items. It then snapshots the item into a ConversationItemHolder and the
 * view state, along with flag, comment and participant facts. Most getters read that holder and
 * fall back to empty values while it is null. Of the private state, only showingReplies and the
 * title keep their values across an update.
 */
package unnamed

import com.torrovo.circuit.adapters.FeedListItemType
import com.torrovo.circuit.attachments.AudioItem
import com.torrovo.circuit.attachments.FileItem
import com.torrovo.circuit.attachments.VideoItem
import com.torrovo.circuit.common.util.FeedListItemUtil.SendingState
import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.conversation.ConversationItem.Attachment
import net.mirivio.protobuf.conversation.ConversationItem.ExternalAttachment

open class ConversationFeedItem(val item: ConversationItem, convTitle: String) :
    RtcFeedItem(item), SelectableItem, SendableItem, TitledItem, ToggleControl, ConversationItemState, CommentableFeedItem {

    var videoItems: List<VideoItem>? = null
    var audioItems: List<AudioItem>? = null
    var fileItems: List<FileItem>? = null
    private var oneToOne: Boolean = false
    private var hasComments: Boolean = false
    private var hasMoreComments: Boolean = false
    private var showingReplies: Boolean = false

    private var conversationData: ConversationItemHolder? = null

    override fun getLabelId(): String =
        conversationData?.draftText ?: ""

    override fun getExternalAttachments(): List<ExternalAttachment> =
        conversationData?.externalAttachments ?: emptyList()

    override fun getSendingState(): SendingState =
        conversationData?.sendingState ?: SendingState.FAILED

    private var flagged = item.isFlagged

    private val title = convTitle
    override fun getTitle(): String = title
    override val media: List<MessageSpan>
        get() {
            return conversationData?.items ?: emptyList()
        }

    override fun getAttachments(): List<Attachment> {
            return conversationData?.attachments ?: emptyList()
        }

    override val isEditable: Boolean
        get() {
            return false
        }

    override val feedItemType: FeedListItemType
        get() {
            // A null file list counts as no attachments, and a missing rtc part counts as an ended
            // call.
            val hasAttachments = fileItems != null && fileItems!!.isNotEmpty()
            val type = item.rtc?.type ?: ConversationItem.RTCItem.Type.ENDED

            // Example: two participants, one file item and an empty title give
            // DIRECT_WITH_WHITEBOARD whatever the call state; with a non-empty title, the RTC type
            // decides.
            if (oneToOne && hasAttachments && title.isEmpty()) {
                return FeedListItemType.DIRECT_WITH_WHITEBOARD
            }
            // Any RTC type other than STARTED maps to RTC_CALL_ENDED.
            return when (type) {
                ConversationItem.RTCItem.Type.STARTED -> FeedListItemType.RTC_CALL_STARTED
                ConversationItem.RTCItem.Type.ENDED -> FeedListItemType.RTC_CALL_ENDED
                else -> FeedListItemType.RTC_CALL_ENDED
            }
        }

    /**
     * isSelected reads the row's own flag, which each update copies from item.isFlagged;
     * isSelected2 reads the flag kept on the holder, and the two are set independently.
     */
    override fun isSelected(): Boolean {
        return flagged
    }

    override fun setSelected(selected: Boolean) {
        flagged = selected
    }

    override fun isSelected2(): Boolean {
        return conversationData?.flagged ?: false
    }

    override fun setSelected2(toSelect: Boolean) {
        conversationData?.flagged = toSelect
    }

    /** The text shown for the row: its holder's message, which a call row leaves unset. */
    override fun getContent(): String? = conversationData?.message

    override fun getParts(): List<MessageSpan> = media

    /** A call summary has no text state of its own; it is gone once the retention policy deleted it. */
    override fun isDeleted(): Boolean = retentionState == ConversationItem.DataRetentionStatus.DELETED

    override fun getItemIds(): List<String> = viewState.itemIds

    /** The number of likes. */
    override fun getPosition(): Int = viewState.position

    /** Whether the local user likes the call. */
    override var isItemSelected: Boolean
        get() = viewState.selected
        set(value) {
            viewState.selected = value
        }

    /** Whether the replies under the call are shown. */
    override fun isPlaying(): Boolean = showingReplies

    override fun setChecked(isChecked: Boolean) {
        showingReplies = isChecked
    }

    override fun hasReplies(): Boolean = hasComments

    /** Whether the server holds replies that the feed does not show yet. */
    override fun isExpanded2(): Boolean = hasMoreComments

    override fun setExpanded(isVisible: Boolean) {
        hasMoreComments = isVisible
    }

    /**
     * Must stay after all property initializers, because Kotlin runs initializers and init blocks
     * in declaration order; an earlier init would have its results reset by initializers such as
     * oneToOne = false.
     */
    init {
        updateFromItem(item)
    }

    override fun updateFromItem(item: ConversationItem) {
        super.updateFromItem(item)

        val attachments = item.attachments
        val videoList = item.videos
        // Videos leave the attachment list first so that each video lands only in videoItems. For
        // example, attachments A, V, S with videos V and isAudio true only for S give files A,
        // audio S (which alone gets the item's id) and video V.
        attachments.removeAll(videoList)

        fileItems = attachments
            .filter { !AttachmentUtils.isAudio(it) }
            .map { FileItem(it) }
        audioItems = attachments
            .filter(AttachmentUtils::isAudio)
            .map(::AudioItem)
            .onEach { it.convItemId = item.itemId }

        videoItems = item.videos.map(::VideoItem)

        flagged = item.isFlagged

        // A fresh holder replaces the old one, so a flag written through setSelected2 is discarded
        // along with the old holder.
        conversationData = ConversationItemHolder(item)
        viewState.update(item)
        hasComments = item.comments.isNotEmpty()
        hasMoreComments = item.hasMoreComments

        val participants = item.rtc?.participants.orEmpty()
        // Exactly two call participants mark a one-to-one call; a missing rtc part gives no
        // participants.
        oneToOne = participants.size == 2
    }
}
