/*
 * On click, logs and then posts a bus event for the holder's thread. When more replies exist, the
 * event carries the showing-replies flag; otherwise it is a plain thread data event.
 */
package unnamed

import android.view.View

class ShowMoreClickListener(private val holder: CallSummaryViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppLogger.info(
                TAG, TextHelper.newBuilderString("ClickListener: showMoreMessages called more: ")
                .append(holder.showMoreRepliesPresenter.hasMoreReplies)
                .toString()
        )
        val threadId = holder.showMoreRepliesPresenter.threadId
        // Without a thread id the click only logs. Both events carry the holder's current binding
        // adapter position.
        if (threadId != null) {
            if (holder.showMoreRepliesPresenter.hasMoreReplies) {
                holder.busProvider.getBus().post(ThreadTagKey(threadId, holder.bindingAdapterPosition, holder.showMoreRepliesPresenter.isShowingReplies))
            } else {
                holder.busProvider.getBus().post(ThreadDataEvent(threadId, holder.bindingAdapterPosition))
            }
        }
    }

    companion object {
        private val TAG = "FeedItemViewHolderCallSummary"

    }
}
