/*
 * Consumer that applies guest call summary events to GuestCallSummaryFragment: it toggles the
 * rejoin button, rejoins an active call, routes failures to the share-contact view model, stores
 * the curtain state and can finish the activity. Null events are ignored.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.ncm.call.ActiveCallService
import com.torrovo.circuit.ncm.guest.callsummary.GuestCallSummaryFragment
import com.torrovo.circuit.ncm.guest.callsummary.GuestCallSummaryVM.CallSummaryEvent
import net.mirivio.protobuf.call.Call

class GuestCallSummaryObserver<T : Any>(val fragment: GuestCallSummaryFragment) : Consumer<T?> {

    override fun accept(event: T?) {
        if (event == null) return
        // Any non-null value must be a CallSummaryEvent, or this cast throws ClassCastException.
        event as CallSummaryEvent
        when (event) {
            CallSummaryEvent.CallEnded -> {
                fragment.binding.rejoinButton.btnRejoin.visibility = View.GONE
            }

            is CallSummaryEvent.NetworkChanged -> {
                fragment.setRejoinState(event.connected)
            }

            is CallSummaryEvent.CallActive -> {
                // LARGE conversations start the service with the large-events guest action and
                // open the curtain screen only when a CurtainChanged event has stored a state;
                // other types use the plain guest action and open the call screen.
                if (Call.ConversationType.LARGE == event.call.convType) {
                    AppLogger.info("GuestCallSummaryFragment", "Rejoin on curtain screen")
                    // The service start is skipped when the fragment has no activity.
                    fragment.activity?.let { ActiveCallService.start(it, event.call.convId, ActionNames.CALL_JOINING_AS_GUEST_TO_LARGE_EVENTS_ACTION, false) }
                    fragment.curtainState?.let { ConversationUtils.startCurtainActivity(fragment.requireActivity(), event.call.convId, event.call.convTitle, it) }
                } else {
                    AppLogger.info("GuestCallSummaryFragment", "Active call is in-progress. Open call screen")
                    fragment.activity?.let { ActiveCallService.start(it, event.call.convId, ActionNames.CALL_JOINING_AS_GUEST_ACTION, false) }
                    ConversationUtils.startGuestCall(fragment.requireActivity(), event.call.convId)
                }
            }

            is CallSummaryEvent.GuestJoinFailed -> {
                fragment.setRejoinState(false)
                // The guest's names and URI are handed to routeViewModel.postContact.
                fragment.routeViewModel.postContact(event.firstName, event.lastName, event.guestUri)
            }

            is CallSummaryEvent.ShowMessage -> {
                fragment.setRejoinState(false)
                val viewModel = fragment.routeViewModel
                val message = event.message
                val conversationId = event.conversationId
                // The region ID is read from the stats reporter's store at the time of the event.
                val guestRegionId = fragment.statsReporter.store.getString("guest_region_id")
                // The message event is emitted only while the app is visible; otherwise it is
                // dropped, though rejoin has already been disabled.
                if (viewModel.appVisibilityStateData.isVisible) {
                    viewModel.events.value = ShareContactViewModel.ViewEvent.MessageEvent(message, conversationId, guestRegionId)
                }
            }

            is CallSummaryEvent.CurtainChanged -> {
                // Kept for a later CallActive on a LARGE conversation, which needs it to open the
                // curtain screen.
                fragment.curtainState = event.curtainState
            }

            CallSummaryEvent.NavigateBack -> {
                fragment.requireActivity().finish()
            }

            else -> {}
        }
    }
}
