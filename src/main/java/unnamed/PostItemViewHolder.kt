package unnamed

import android.view.View
import com.torrovo.circuit.linkpreview.LinkPreviewManager
import net.mirivio.protobuf.user.User

/**
 * View holder for post items. Both bind overloads delegate to the base bind and then refresh the
 * view.
 */
class PostItemViewHolder(
    itemView: View,
    avatarFactory: AvatarFactory,
    avatarLoader: AvatarLoader,
    appResources: AppResources,
    spanFactory: SpanFactory,
    linkPreviewAdapterFactory: LinkPreviewManager.Factory
) : BaseTextItemViewHolder(
    itemView,
    avatarFactory,
    avatarLoader,
    appResources,
    spanFactory,
    linkPreviewAdapterFactory
) {
    override fun bind(
        item: FeedItem?,
        user: User,
        listener: BaseConversationViewHolder.FeedItemHolderListener,
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        fourthFlag: Boolean,
        resources: AppResources,
        linkClickListener: LinkClickListener
    ) {
        // A null item is passed on as null. A non-null item that is not a BaseFeedListItem throws
        // ClassCastException here.
        super.bind(item as BaseFeedListItem?, user, listener, firstFlag, secondFlag, thirdFlag, fourthFlag, resources, linkClickListener)
        updateView()
    }

    override fun bind(
        item: TextFeedListItem,
        user: User,
        listener: BaseConversationViewHolder.FeedItemHolderListener,
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        fourthFlag: Boolean,
        resources: AppResources,
        linkClickListener: LinkClickListener
    ) {
        super.bind(item as BaseFeedListItem, user, listener, firstFlag, secondFlag, thirdFlag, fourthFlag, resources, linkClickListener)
        // updateView runs only after the base bind has completed.
        updateView()
    }

}
