package unnamed

import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.rtc.CurtainState

/**
 * The guest waiting room's screen as its presenter drives it: the waiting text while no call can start,
 * the spinner once the conference request went out, an error text, a reset of the response message, and
 * the hand-over to the call (or, for a large event, the curtain) once the call is in progress.
 */
interface WaitingRoomView {

    fun showWaitingText()

    fun showLoadingSpinner()

    fun onError(errorMessage: String)

    fun clearResponseMessage()

    fun openCallScreen(call: Call, state: CurtainState?)
}
