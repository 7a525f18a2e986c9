package unnamed

import android.view.View

class ShowMoreClickListener(private val holder: CallSummaryViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppLogger.info(
                TAG, TextHelper.newBuilderString("ClickListener: showMoreMessages called more: ")
                .append(holder.callSummary.hasMoreReplies)
                .toString()
        )
        val threadId = holder.callSummary.threadId
        // Without a thread id nothing is posted.
        if (threadId != null) {
            // More replies to load posts a ThreadTagKey with the show-replies state; otherwise a
            // ThreadDataEvent is posted.
            if (holder.callSummary.hasMoreReplies) {
                holder.busProvider.getBus().post(ThreadTagKey(threadId, holder.k(), holder.callSummary.isShowingReplies))
            } else {
                holder.busProvider.getBus().post(ThreadDataEvent(threadId, holder.k()))
            }
        }
    }

    companion object {
        private val TAG = "FeedItemViewHolderCallSummary"

    }
}
