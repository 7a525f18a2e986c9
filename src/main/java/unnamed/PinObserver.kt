package unnamed

import com.torrovo.circuit.ncm.call.rtcparticipantbottomsheet.AvatarData
import com.torrovo.circuit.ncm.call.rtcparticipantbottomsheet.RtcParticipantBottomSheet

/** The participant's location as the sheet shows it. */
class PinObserver(private val sheet: RtcParticipantBottomSheet) : Consumer<String?> {
    override fun accept(t: String?) {
        sheet.showLocation(t)
    }
}
