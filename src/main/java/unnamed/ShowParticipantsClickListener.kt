package unnamed

import android.view.View
import com.torrovo.circuit.ncm.feed.view.viewholders.`FeedItemViewHolderCallSummaryStarted$showCallParticipantsScreen$$inlined$apply$lambda$1`
import com.torrovo.circuit.ncm.feed.view.viewholders.`FeedItemViewHolderCallSummaryStarted$showCallParticipantsScreen$1`

internal class ShowParticipantsClickListener(private val fragment: CallSummaryViewHolder2) :
    View.OnClickListener {
    override fun onClick(v: View) {
        AppLogger.userAction(
            "FeedItemViewHolderCallSummaryStarted",
            "The user tapped on the Show Call Participants link"
        )

        // Nothing happens without a bound feed item or a conversation id.
        val feedItem = fragment.feedItem ?: return
        val conversationId = feedItem.convId ?: return

        // Cancels any earlier lookup before a new one starts for this holder.
        fragment.showParticipantsJob?.let { CoroutineUtils.cancel(it, null) }

        val serviceLocator = fragment.getServiceLocator()
        val applicationCoroutineScope = serviceLocator.applicationCoroutineScope
        val coroutineDispatchers = serviceLocator.coroutineDispatchers
        // Runs on the application scope with the IO dispatcher, so it is not bound to the holder's
        // lifetime.
        val scope = CoroutineUtils.launch(
            applicationCoroutineScope,
            coroutineDispatchers.io(),
            null,
            `FeedItemViewHolderCallSummaryStarted$showCallParticipantsScreen$1`(
                fragment,
                coroutineDispatchers,
                conversationId,
                null
            )
        )
        // The handler runs once the job completes, cancellation included, and at once if it
        // already has.
        scope.invokeOnCompletion(
            false,
            true,
            `FeedItemViewHolderCallSummaryStarted$showCallParticipantsScreen$$inlined$apply$lambda$1`(fragment)
        )
        // Kept so the next click can cancel it.
        fragment.showParticipantsJob = scope
    }
}
