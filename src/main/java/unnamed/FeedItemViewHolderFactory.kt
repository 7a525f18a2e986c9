package unnamed

import android.view.View

class FeedItemViewHolderFactory : BaseViewHolderFactory() {

    /**
     * Layout id 0 (the adapter gives such a row an empty view), always producing a ReplyItemViewHolder.
     */
    override val layoutId = 0

    override fun createViewHolder(itemView: View) = ReplyItemViewHolder(itemView)
}
