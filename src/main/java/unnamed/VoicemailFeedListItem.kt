/*
 * Voicemail feed item built from a conversation item. Construction fixes the comment flag and a
 * localized title chosen from the deletion and video state. Most getters read through itemInfo and
 * return empty lists, FAILED or false when it is null. isSelected backs the playing and checked
 * toggle, while viewState.selected is set by setSelected3 and setReplyRef and read by isSelected4.
 */
package unnamed

import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.util.FeedListItemUtil.SendingState

import net.mirivio.protobuf.conversation.ConversationItem

class VoicemailFeedListItem(item: ConversationItem) : VoiceMailItem(item), ConversationItemState, ToggleControl,
    TitledItem {
    val hasComments: Boolean
    var hasMoreComments: Boolean
    private val label2: String
    private var isSelected = false
    override fun getTitle(): String {
        return label2
    }

    override fun getPosition(): Int {
        return viewState.position()
    }

    override fun setReplyRef(c: String?) {
        viewState.replyRef = c
        if (c != null) {
            // A reply reference selects the item only if it is one of the item's IDs; null leaves
            // the selection unchanged.
            viewState.selected = viewState.itemIds.contains(c)
        }
    }

    override fun populate(item: ConversationItem) {
        super<VoiceMailItem>.populate(item)
        viewState.update(item)
    }

    override val externalAttachments: List<ConversationItem.ExternalAttachment?>
        get() {
            val itemInfo = this.itemInfo
            return (itemInfo?.externalAttachments ?: emptyList())
        }

    override val attachments: List<ConversationItem.Attachment?>
        get() {
            val itemInfo = this.itemInfo
            return (itemInfo?.attachments ?: emptyList())
        }
    override val itemIds: List<String>
        get() = viewState.itemIds

    override fun isPlaying(): Boolean {
        return isSelected
    }

    override fun setChecked(checked: Boolean) {
        isSelected = checked
    }

    override fun isVoicemailDeleted(): Boolean {
        return recordingDeleted
    }

    override val items: List<MessageSpan?>
        get() {
            val itemInfo = this.itemInfo
            return (itemInfo?.items ?: emptyList())
        }

    override val sendingState: SendingState
        get() {
            val itemInfo = this.itemInfo
            return itemInfo?.sendingState ?: SendingState.FAILED
        }

    override val isSelected3: Boolean
        get() = hasComments



    override fun setSelected3(selected: Boolean) {
        viewState.selected = selected
    }

    override val isExpanded2: Boolean
        get() = hasMoreComments

    override fun setExpanded(expanded: Boolean) {
        hasMoreComments = expanded
    }

    override val isSelected4: Boolean
        get() = viewState.selected

    override fun setFlagged(flagged: Boolean) {
        val itemInfo = this.itemInfo
        // Without itemInfo the flag is dropped, and isFlagged then reports false.
        if (itemInfo != null) {
            itemInfo.flagged = flagged
        }
    }

    override fun isFlagged(): Boolean {
        val itemInfo = this.itemInfo
        return itemInfo?.flagged ?: false
    }

    init {
        // hasComments is fixed here; hasMoreComments starts from the item and setExpanded can
        // change it.
        hasComments = !item.comments.isEmpty()
        hasMoreComments = item.hasMoreComments
        val videos: List<ConversationItem.Attachment> = item.videos
        val hasVideoAttachment: Boolean = (videos != null && videos.size > 0)
        AppLogger.info(
            TAG,
            "FlaggedVoicemailItem: has Video $hasVideoAttachment isDeleted $recordingDeleted"
        )
        // Deletion wins over video: a deleted video message gets res_VoicemailDeleted. Otherwise
        // any video gives res_VideoMessage, else res_VoiceMessage.
        val titleId: Int =
            if (recordingDeleted) R.string.res_VoicemailDeleted else if (hasVideoAttachment) R.string.res_VideoMessage else R.string.res_VoiceMessage
        // The title is resolved once from application resources into a val, so later populate
        // calls don't retitle the item.
        label2 = CircuitApplication.getInstance().getResources().getString(titleId)
    }

    companion object {
        private const val TAG = "VoicemailFeedListItem"
    }
}
