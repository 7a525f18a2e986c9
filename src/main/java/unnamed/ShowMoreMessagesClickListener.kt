/*
 * On click, posts one of two events for the holder's reply thread to its event bus, or nothing
 * when the thread has no ID.
 */
package unnamed

import android.view.View

/**
 * Click listener attached to 'Show more' message box.
 */
class ShowMoreMessagesClickListener(val feedItemViewHolder : StartedCallSummaryViewHolder)
    : View.OnClickListener {
    override fun onClick(v : View) {
        AppLogger.info("FeedItemViewHolderCallSummaryStarted",
            "ClickListener: showMoreMessages called more: " +
                feedItemViewHolder.threadPresenter.hasMoreReplies)
        val threadId = feedItemViewHolder.threadPresenter.threadId
        if (null != threadId){
            // With more replies it posts ThreadTagKey carrying the current showing state;
            // otherwise it posts ThreadDataEvent with only the ID and position.
            // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is unbound.
            if(feedItemViewHolder.threadPresenter.hasMoreReplies){
                feedItemViewHolder.eventBus.post(ThreadTagKey(threadId,
                    feedItemViewHolder.bindingAdapterPosition,
                    feedItemViewHolder.threadPresenter.isShowingReplies))
            }else{
                feedItemViewHolder.eventBus.post(ThreadDataEvent(threadId,
                    feedItemViewHolder.bindingAdapterPosition))
            }
        }
    }

}
