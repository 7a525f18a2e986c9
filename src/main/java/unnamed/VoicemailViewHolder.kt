package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.player.view.AudioContainer
import com.torrovo.circuit.ui.widgets.FeedFileContainer
import net.mirivio.protobuf.user.User

/**
 * A voicemail in the conversation feed (layout ncm_conversation_feed_voicemail): the caller's
 * avatar and name, the time, what kind of message it is (voice, video or deleted) and its
 * recording: the audio players, or the video as a file row.
 */
class VoicemailViewHolder(
    itemView: View,
    private val avatarFactory: AvatarFactory,
    private val avatarLoader: AvatarLoader,
    private val appResources: AppResources
) : BaseConversationViewHolder<VoiceMailItem>(itemView) {

    private val avatarView: ImageView = itemView.findViewById(R.id.feed_item_user_avatar)
    private val titleView: TextView = itemView.findViewById(R.id.feed_item_title)
    private val timestampView: TextView = itemView.findViewById(R.id.feed_item_timestamp)
    private val labelView: TextView = itemView.findViewById(R.id.feed_item_text)
    private val audioContainer: AudioContainer = itemView.findViewById(R.id.audios_container)
    private val filesContainer: FeedFileContainer = itemView.findViewById(R.id.files_videos_container)

    override fun bind(
        item: VoiceMailItem,
        user: User?,
        listener: FeedItemHolderListener?,
        canStartCall: Boolean,
        hasXmppRole: Boolean,
        isBroadcast: Boolean,
        isModerator: Boolean,
        appResources: AppResources,
        linkClickListener: LinkClickListener
    ) {
        val textSize = this.appResources.getFloat(R.dimen.avatar_xxsmall_xsmall_text_size)
        avatarLoader.loadAvatar(avatarFactory.getUserAvatar(item.creator, AvatarSize.LARGE, textSize), avatarView)
        titleView.text = item.creatorName
        timestampView.text = CommonUtils.formatTime(itemView.context, item.creationTime)
        labelView.text = (item as? TitledItem)?.getTitle() ?: ""
        // A deleted recording shows only its label; otherwise exactly one of the two containers.
        val audios = item.audioItems.orEmpty()
        if (item.recordingDeleted) {
            audioContainer.visibility = View.GONE
            filesContainer.visibility = View.GONE
        } else if (audios.isNotEmpty()) {
            audioContainer.visibility = View.VISIBLE
            filesContainer.visibility = View.GONE
            audioContainer.setAudioItems(audios)
        } else {
            audioContainer.visibility = View.GONE
            filesContainer.displayAttachments(emptyList(), item.videoItems.orEmpty())
        }
    }
}
