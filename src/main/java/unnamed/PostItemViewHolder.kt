/*
 * Adds no state of its own: every constructor argument goes straight to BaseTextItemViewHolder,
 * and the only added behaviour is a refresh after each bind.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.linkpreview.LinkPreviewManager
import net.mirivio.protobuf.user.User

/**
 * View holder for post items. Its bind delegates to the base bind and then refreshes the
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
        item: ListItem,
        user: User?,
        listener: BaseConversationViewHolder.FeedItemHolderListener?,
        firstFlag: Boolean,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        fourthFlag: Boolean,
        resources: AppResources,
        linkClickListener: LinkClickListener
    ) {
        // All nine arguments are forwarded in order, so the base class does the binding and
        // updateView runs only after it returns.
        super.bind(item, user, listener, firstFlag, secondFlag, thirdFlag, fourthFlag, resources, linkClickListener)
        updateView()
    }

}
