package unnamed

import android.view.View
import android.widget.ImageView
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import com.torrovo.circuit.linkpreview.LinkPreviewManager

/**
 * Row of a flagged text message in the flagged items' list (FlaggedMessageViewHolderFactory): the
 * message as FlaggedTextItemViewHolder binds it, with its sender's avatar; a tap on the avatar asks the
 * screen to open that user's profile.
 */
class FlaggedMessageViewHolder(
    itemView: View,
    private val avatarFactory: AvatarFactory,
    private val avatarLoader: AvatarLoader,
    appResources: AppResources,
    spanFactory: SpanFactory,
    val linkPreviewManagerFactory: LinkPreviewManager.Factory
) : FlaggedTextItemViewHolder<TextFeedListItem>(itemView, appResources, spanFactory) {

    private val avatarImage: ImageView = itemView.findViewById(R.id.flagged_thread_item_user_avatar)

    init {
        avatarImage.setOnClickListener {
            currentItem?.creatorId?.let { services.eventBus.post(StringPairEntry(it, "")) }
        }
    }

    override fun bind(item: TextFeedListItem) {
        bindFeedItem(item)
        val textSize = resources.getFloat(R.dimen.avatar_xxsmall_xsmall_text_size)
        avatarLoader.loadAvatar(avatarFactory.getUserAvatar(item.creator, AvatarSize.LARGE, textSize), avatarImage)
    }
}
