/*
 * Passes a non-null user list to the fragment to show; null input is ignored.
 */
package unnamed

import com.torrovo.circuit.meetingrooms.view.AddMeetingRoomFragment
import net.mirivio.protobuf.user.User

class MeetingRoomsObserver(private val fragment: AddMeetingRoomFragment) : Consumer<Any?> {
    override fun accept(users: Any?) {
        users?.let {
            fragment.showUsers(it as List<User>)
        }
    }
}
