/*
 * Applies a newly chosen meeting room to AddMeetingRoomFragment's list, then stores the choice and
 * refreshes the list and the add-participant menu.
 */
package unnamed

import com.torrovo.circuit.meetingrooms.view.AddMeetingRoomFragment

class MeetingRoomSelectionObserver<T>(val fragment: AddMeetingRoomFragment) : Consumer<MeetingRoomUser?> {

    override fun accept(t: MeetingRoomUser?) {
        fragment.run {
            val userId = t?.userContact?.userId
            // Read before selectedUser is replaced, so the previously selected row is also
            // refreshed to show as unselected. A null t sets userId to null, which clears every
            // user whose id is not null.
            val currentSelectedUserId = selectedUser?.userContact?.userId
            users.forEachIndexed { index, user ->
                user.selected = user.userContact.userId == userId
                if (user.selected ||user.userContact.userId == currentSelectedUserId ) {
                    adapter?.notifyItemChanged(index)
                }
            }
            selectedUser = t
            showUsers(users)
            updateAddParticipantMenu()
        }
    }
}
