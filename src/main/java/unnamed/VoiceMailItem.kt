/*
 * Feed entry for a voicemail conversation item. populate copies the item's audio and video
 * attachments, creator details, flag and recording-deletion state into mutable fields that stay
 * null or false until it runs. The flagged field also serves as the SelectableItem selection
 * state, so selecting an entry sets flagged.
 */
package unnamed

import com.torrovo.circuit.adapters.FeedListItemType
import com.torrovo.circuit.attachments.AudioItem
import com.torrovo.circuit.attachments.VideoItem
import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.user.User

/**
 * This class represents an entry in a feed list for a voicemail.
 */
open class VoiceMailItem(item: ConversationItem) : FeedItem(item), SelectableItem {

    override fun getItemType() = FeedListItemType.VOICE_MAIL

    var itemInfo: ConversationItemHolder? = null

    var audioItems: List<AudioItem>? = null
    var videoItems: List<VideoItem>? = null
    var creator: User? = null
    var creatorName: String? = null
    var creatorId2: String? = null
    var flagged: Boolean = false
    var recordingDeleted: Boolean = false

    public override fun populate(item: ConversationItem) {

        val audioItems1 = mutableListOf<AudioItem>()
        val videoItems1 = mutableListOf<VideoItem>()

        // Audio attachments get the conversation item id and video attachments are kept too;
        // anything else is dropped. With no attachments, both lists end up empty rather than null.
        item.attachments?.let {
            for (att in it) {
                if (AttachmentUtils.isAudio(att)) {
                    val audioItem = AudioItem(att)
                    audioItem.convItemId = item.itemId
                    audioItems1.add(audioItem)
                } else if (att != null && AttachmentUtils.isMediaType(att, "video")) {
                    videoItems1.add(VideoItem(att))
                }
            }
        }

        audioItems = audioItems1
        videoItems = videoItems1

        creator = item.creator
        creatorName = item.creator.displayName
        creatorId2 = item.creator.userId
        flagged = item.isFlagged

        itemInfo = ConversationItemHolder(item)

        // Only the DELETED upload state marks the recording as deleted.
        recordingDeleted =
            item.rtc.recordingUploadState.state == ConversationItem.RTCItem.RecordingUploadState.State.DELETED
    }

    /**
     * Returns "" before populate runs or when the holder has no draft text.
     */
    fun getLabelId(): String = itemInfo?.draftText ?: ""

    override fun isSelected(): Boolean = flagged

    override fun setSelected(selected: Boolean) {
        flagged = selected
    }
}
