package unnamed

import android.view.View
import com.torrovo.circuit.meetingrooms.view.AddMeetingRoomFragment

/**
 * Shows the close button only while the text field holds text.
 */
class RoomNameObserver<T>(private val fragment: AddMeetingRoomFragment) : Consumer<String?> {

    override fun accept(searchStr: String?) {

        // Visibility follows the field's current text, not searchStr; isEmptyString is true when
        // the text is not empty.
        val isEmptyString: Boolean = !fragment.searchUsersView2.text.isNullOrEmpty()

        fragment.btnCloseFromRoomName.visibility = if (isEmptyString) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
