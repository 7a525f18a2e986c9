package unnamed

import com.torrovo.circuit.ncm.call.rtcparticipantbottomsheet.AvatarData
import com.torrovo.circuit.ncm.call.rtcparticipantbottomsheet.RtcParticipantBottomSheet

/** The participant's avatar as the sheet shows it. */
class CallStateObserver(private val sheet: RtcParticipantBottomSheet) : Consumer<AvatarData?> {
    override fun accept(t: AvatarData?) {
        t?.let { sheet.showAvatar(it) }
    }
}
