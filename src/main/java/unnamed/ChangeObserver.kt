package unnamed

import com.torrovo.circuit.ncm.call.rtcparticipantbottomsheet.RtcParticipantBottomSheet

/**
 * What the user may do on the participant sheet, told apart by [index]: 0 whether the actions on
 * the participant are allowed at all, 1 whether their video can be pinned.
 */
class ChangeObserver(private val index: Int, private val sheet: RtcParticipantBottomSheet) : Consumer<Boolean?> {
    override fun accept(t: Boolean?) {
        if (index == 0) sheet.showActionsAllowed(t == true) else sheet.showPinSupported(t == true)
    }
}
