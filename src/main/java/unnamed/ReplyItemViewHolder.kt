/*
 * Declares a conversation view holder for reply feed items whose bind takes the item and display
 * flags but sets no view, so the row keeps its inflated layout.
 */
package unnamed

import android.view.View
import net.mirivio.protobuf.user.User

class ReplyItemViewHolder(itemView: View) :
        BaseConversationViewHolder<FeedItem>(itemView) {

    override fun bind(feedItem: FeedItem, localUser: User?, listener: BaseConversationViewHolder.FeedItemHolderListener?,
                      showAvatar: Boolean, showTimestamp: Boolean, showDivider: Boolean,
                      isLastItem: Boolean, appResources: AppResources, linkClickListener: LinkClickListener) {
    }
}
