package unnamed

import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.rtc.CurtainState

/**
 * The guest waiting room's screen as its presenter drives it: muted while no call can start,
 * unmuted once the conference request went out, an error text, a reset of the hang-up state, and
 * the hand-over to the call (or, for a large event, the curtain) once the call is in progress.
 */
interface WaitingRoomView {

    fun onMuted()

    fun onUnmuted()

    fun onError(errorMessage: String)

    fun onHangUp()

    fun onCurtainStateChanged(call: Call, state: CurtainState?)
}
