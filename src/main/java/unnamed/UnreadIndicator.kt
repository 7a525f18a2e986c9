/*
 * Contract for an indicator that takes unread and pending counts, a muted flag and a visibility
 * flag, and that can be cleared.
 */
package unnamed

interface UnreadIndicator {

    fun setPendingCount(pendingCount: Int)

    fun setMuted(value: Boolean)

    fun setVisible(value: Boolean)

    fun clearIndicator()

    fun setUnreadCount(unreadCount: Int)
}
