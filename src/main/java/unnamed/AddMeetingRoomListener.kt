/*
 * Handles a Boolean result for AddMeetingRoomFragment. True saves the selected user id and
 * navigates back, false refreshes the options menu, and null does nothing.
 */
package unnamed

import com.torrovo.circuit.meetingrooms.view.AddMeetingRoomFragment

class AddMeetingRoomListener<T>(val fragment: AddMeetingRoomFragment) : Consumer<Any?> {
    override fun accept(value: Any?) {
        if (value != null) {
            if (value as Boolean) {
                fragment.saveSelectedUserId()
                fragment.navigateBack()
            } else {
                fragment.updateOptionsMenu()
            }
        }
    }
}
