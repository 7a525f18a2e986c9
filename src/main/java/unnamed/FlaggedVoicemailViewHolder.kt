/*
 * Row view holder for a flagged voicemail in a feed list. The init block takes the event bus,
 * resource wrapper and avatar loader from the application component. It throws ClassCastException
 * unless the application is a CircuitApplication, and wires an avatar click that posts the
 * creator's id. bind stores the item for that click handler, then fills in the avatar, name and
 * timestamp. It shows either the audio player or the video attachments.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torrovo.circuit.Avatar
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.player.view.AudioContainer
import com.torrovo.circuit.ui.widgets.FeedFileContainer
import java.util.Locale

class FlaggedVoicemailViewHolder(itemView: View, private val avatarFactory: AvatarFactory) :
    FlaggedItemViewHolder<FeedItem>(itemView) {
    var item: FlaggedVoicemailItem? = null
    /**
     * The lateinit fields are set only in the init block, which runs after all the property
     * initializers above it.
     */
    private lateinit var eventBus: EventBus
    private val avatarImage = itemView.findViewById<ImageView>(R.id.flagged_thread_item_user_avatar)
    private lateinit var avatarLoader: AvatarLoader
    private val userName: TextView = itemView.findViewById(R.id.username)
    private val timestamp: TextView = itemView.findViewById(R.id.time)
    private val audioContainer: AudioContainer = itemView.findViewById(R.id.audios_container)
    private val filesContainer: FeedFileContainer = itemView.findViewById(R.id.files_videos_container)
    private lateinit var appResources: AppResources

    override fun bind(item: FeedItem) {
        // The cast throws ClassCastException for any other FeedItem; the stored item is what the
        // avatar click handler reads.
        this.item = item as FlaggedVoicemailItem
        super.bind(item)
        avatarImage.visibility = View.VISIBLE
        val avatarSize = appResources.getFloat(R.dimen.avatar_xxsmall_xsmall_text_size)
        val avatar: Avatar
        // A null creator shows an error avatar with the unknown-user string instead of the user's
        // picture.
        avatar = if (item.creator != null) {
            avatarFactory.getUserAvatar(item.creator!!, AvatarSize.LARGE, avatarSize, true)
        } else {
            Avatar.Error(avatarSize, R.string.res_Unknown)
        }
        avatarLoader.loadAvatar(avatar, avatarImage)
        userName.text = item.creatorName
        // The timestamp uses the device default locale, not a locale tied to the conversation.
        val conversationLocale = Locale.getDefault()
        timestamp.text = formatConversationTimestamp(item.creationTime, timestamp.context, conversationLocale)
        // Audio takes priority: a non-empty audio list hides the files container, and videos are
        // shown only when the audio list is null or empty.
        if (item.audioItems != null && item.audioItems!!.isNotEmpty()) {
            audioContainer.visibility = View.VISIBLE
            filesContainer.visibility = View.GONE
            item.audioItems?.let { audioContainer.setAudioItems(it) }
            // Only the player at index 0 has its name and download controls hidden, even when
            // there are several audio items.
            val singlePlayerView = audioContainer.getPlayerView(0)
            singlePlayerView.hideNameView()
            singlePlayerView.hideDownloadBtnContainer()
        } else {
            audioContainer.visibility = View.GONE
            filesContainer.visibility = View.VISIBLE
            // Shows no files, only videos, and an empty list when videoItems is null.
            filesContainer.displayAttachments(emptyList(), item.videoItems ?: emptyList())
        }
    }

    init {
        val application = itemView.context.applicationContext
        if (application is CircuitApplication) {
            val component = application.appComponent as AppComponent
            eventBus = component.getEventBusWrapper()
            appResources = component.resourceWrapper
            avatarLoader = component.avatarLoader()
            AppLogger.info(TAG, "FlaggedVoicemailItemViewHolder: created")
            // The click reads item when it happens, so it does nothing before the first bind.
            avatarImage.setOnClickListener {
                item?.let {
                    // The creator id is posted with an empty second value.
                    eventBus.post(StringPairEntry(it.creatorId, ""))
                }
            }
        } else {
            throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java}. Actual is " +
                    application?.javaClass?.canonicalName
            )
        }
    }

    companion object {
        private const val TAG: String = "FlaggedVoicemailItmViewHolder"
    }
}
