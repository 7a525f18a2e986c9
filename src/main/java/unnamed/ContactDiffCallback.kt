/*
 * Tells a list differ that two meeting room user rows are the same contact when their userIds
 * match. A row is redrawn when its selection, avatar URL, last name or location differs. Both
 * checks assert that userContact is non-null and throw NullPointerException otherwise.
 */
package unnamed

/**
 * DiffUtil callback for comparing [MeetingRoomUser] list items.
 */
internal class ContactDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<MeetingRoomUser>() {
    override fun areItemsTheSame(oldItem: MeetingRoomUser, newItem: MeetingRoomUser): Boolean {
        return oldItem.userContact!!.userId == newItem.userContact!!.userId
    }

    override fun areContentsTheSame(oldItem: MeetingRoomUser, newItem: MeetingRoomUser): Boolean {
        val oldUser = oldItem.userContact
        val newUser = newItem.userContact
        return (oldItem.isSelected == newItem.isSelected
                && oldUser!!.avatarURL == newUser!!.avatarURL
                && oldUser!!.lastName == newUser!!.lastName
                && oldUser!!.location == newUser!!.location)
    }
}
