/*
 * Turns share-contact view events into navigation on the guest call summary screen; null events
 * and other event types are ignored.
 */
package unnamed

import android.content.Intent
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.call.presentation.WaitingRoomFragment
import com.torrovo.circuit.ncm.guest.callsummary.GuestCallSummaryActivity

class WaitingRoomNavigator(private val activity: GuestCallSummaryActivity) : Consumer<ShareContactViewModel.ViewEvent?> {
    override fun accept(viewEvent: ShareContactViewModel.ViewEvent?) {
        if (viewEvent != null) {
            if (viewEvent is ShareContactViewModel.ViewEvent.MessageEvent) {
                val joinWaitingRoom = viewEvent
                val fragment = WaitingRoomFragment.newInstance(
                        joinWaitingRoom.message,
                        joinWaitingRoom.conversationId,
                        joinWaitingRoom.extra
                )
                val fragmentManager = activity.supportFragmentManager
                // Pops the top back-stack entry first. The waiting-room fragment then replaces the
                // container's content under its class-name tag, and the action bar is hidden.
                ConversationUtils.popBackStackSafe(fragmentManager)
                ConversationUtils.replaceFragmentInBackStack(activity,
                        fragment,
                        R.id.container,
                        WaitingRoomFragment::class.java.simpleName)
                val actionBar = activity.supportActionBar
                actionBar?.hide()
            } else if (viewEvent is ShareContactViewModel.ViewEvent.ContactEvent) {
                val contactEvent = viewEvent
                // A contact event starts guest sign-in as an ACTION_VIEW for the event's uri.
                ConversationUtils.startGuestSignIn(activity, Intent.ACTION_VIEW, contactEvent.uri, "")
            }
        }
    }
}
