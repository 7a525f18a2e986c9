/*
 * Reacts to call events: when the received call's id equals the fragment's callId, it hides the
 * progress indicator and navigates back; null is ignored.
 */
package unnamed

import com.torrovo.circuit.meetingrooms.view.AddMeetingRoomFragment
import net.mirivio.protobuf.call.Call

class CallHangupListener<T>(val fragment: AddMeetingRoomFragment) : Consumer<T?> {
    override fun accept(t: T?) {
        if(t ==null) return
        val call = t as Call?
        if(fragment.callId == call!!.callId ) {
            fragment.hideProgress()
            fragment.navigateBack()
        }
    }
}
