package unnamed

import android.view.View

class FeedItemViewHolderFactory : BaseViewHolderFactory() {

    /**
     * Always view type 0, always producing a ReplyItemViewHolder.
     */
    override fun getItemViewType() = 0

    override fun createViewHolder(itemView: View) = ReplyItemViewHolder(itemView)
}
