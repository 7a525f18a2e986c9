package unnamed

import com.torrovo.circuit.ncm.call.rtcparticipantbottomsheet.RtcParticipantBottomSheet

/**
 * One of the participant sheet's on/off states, told apart by [index]: 0 the participant's mute
 * state, 1 their video, 2 whether their video is pinned. Null hides the action.
 */
class IndexedObserver(private val index: Int, private val sheet: RtcParticipantBottomSheet) : Consumer<Boolean?> {
    override fun accept(t: Boolean?) {
        when (index) {
            0 -> sheet.showMuteAction(t)
            1 -> sheet.showVideoAction(t)
            else -> sheet.showPinAction(t)
        }
    }
}
