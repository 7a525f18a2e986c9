/*
 * Pairs a user contact with a mutable selection flag that starts as false.
 */
package unnamed

import com.torrovo.circuit.common.data.UserContact

data class MeetingRoomUser(val userContact: UserContact, var isSelected: Boolean = false)
