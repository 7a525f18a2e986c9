/*
 * Handles the call-summary popup menu: choosing the delete-recording item opens a confirmation
 * dialog, and the action handed to that dialog posts a DeleteCallSummaryRecordingRequest on the
 * app event bus. Any other item is ignored.
 */
package unnamed

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.torrovo.circuit.R

internal class CallSummaryMenuListener(private val feedItemViewHolder: CallSummaryViewHolder, private val view: View) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.action_call_summary_recording_delete) {
            // Nothing is deleted here; the request is built only when the dialog invokes the
            // action.
            CoroutineUtils.showConfirmDialog(view.context, R.string.res_ConfirmDeleteRecordingMessage, R.string.res_Cancel, R.string.res_Delete, null, object : SslProceedAction {

                override fun invoke() {
                    // The feed item is read when the action runs, not when the menu was tapped. If
                    // the holder has no item by then, the request carries an empty id.
                    val currentFeedItem: FeedItem? = feedItemViewHolder.currentFeedItem
                    val itemId: String = currentFeedItem?.itemId ?: ""
                    val request = DeleteCallSummaryRecordingRequest(itemId)
                    AppLogger.info("FeedItemViewHolderCallSummary", "showOptionsMenu: $request")
                    feedItemViewHolder.appServices.eventBus().post(request)
                }
            })
            return false
        }
        return false
    }

}
