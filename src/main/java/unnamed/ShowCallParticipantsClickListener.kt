/*
 * Handles a tap by logging it and, when the holder's item has a conversation id, launching a
 * coroutine in the application scope on the main dispatcher that runs showCallParticipantsScreen
 * for that id. Taps with no item or no id are only logged.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.ncm.flagged.view.viewholder.showCallParticipantsScreen
import kotlinx.coroutines.launch

class ShowCallParticipantsClickListener(private val viewHolder: FlaggedStartedCallSummaryViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        AppLogger.userAction("FlaggedCallSummaryStartedItemViewHolder", "The user tapped on the Show Call Participants link")

        val item = viewHolder.conversationItem
        if (item != null) {
            val conversationId = item.convId
            if (conversationId != null) {
                // Cancels the holder's previous job before storing the new one in callStatus, so a
                // repeated tap stops the earlier launch; the completion handler is attached once
                // the new job is launched.
                viewHolder.callStatus?.cancel()
                viewHolder.callStatus = viewHolder.dependencyHolder.applicationCoroutineScope.launch(
                        viewHolder.dependencyHolder.coroutineDispatchers.mainDispatcher) {
                    viewHolder.showCallParticipantsScreen(conversationId, this)
                }.apply {
                    invokeOnCompletion(viewHolder.completionHandler())
                }
            }
        }
    }
}
