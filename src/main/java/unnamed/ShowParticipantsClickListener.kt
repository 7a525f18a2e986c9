/*
 * Opens the call participants screen from a started-call summary row. Each tap logs the action and
 * cancels the job started by the previous tap. It then launches the screen loading on the app-wide
 * scope's IO dispatcher, registers a completion callback and stores the new job on the holder.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.ncm.feed.view.viewholders.ShowCallParticipantsScreenLambda
import com.torrovo.circuit.ncm.feed.view.viewholders.showCallParticipantsScreen
import kotlinx.coroutines.launch

internal class ShowParticipantsClickListener(private val fragment: StartedCallSummaryViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View) {
        AppLogger.userAction(
            "FeedItemViewHolderCallSummaryStarted",
            "The user tapped on the Show Call Participants link"
        )

        // Without a bound feed item or its conversation id, the tap is logged but does nothing
        // else.
        val feedItem = fragment.feedItem ?: return
        val conversationId = feedItem.conversationId ?: return

        // Only one load runs at a time, so a quick second tap replaces the first.
        fragment.pendingJob?.let { CoroutineUtils.cancel(it, null) }

        val serviceLocator = fragment.appServices
        val applicationCoroutineScope = serviceLocator.getApplicationCoroutineScope()
        val coroutineDispatchers = serviceLocator.getCoroutineDispatchers()
        val scope = applicationCoroutineScope.launch(coroutineDispatchers.io()) {
            fragment.showCallParticipantsScreen(this, coroutineDispatchers, conversationId)
        }
        scope.invokeOnCompletion(ShowCallParticipantsScreenLambda(fragment))
        // Stored so the next tap can cancel this job.
        fragment.pendingJob = scope
    }
}
