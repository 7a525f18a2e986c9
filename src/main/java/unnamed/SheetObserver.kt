/*
 * Sets the bottom sheet's user name from each non-null value, which must be a String.
 */
package unnamed

import com.torrovo.circuit.ncm.call.rtcparticipantbottomsheet.RtcParticipantBottomSheet

class SheetObserver<T>(val sheet: RtcParticipantBottomSheet) :
    Consumer<T> {
    override fun accept(t: T) {
        if (t != null) {
            sheet.userName.text = t as String
        }
    }
}
