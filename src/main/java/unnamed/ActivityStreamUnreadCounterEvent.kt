package unnamed

/**
 * EventBus event: the number of unread entries of the activity stream changed.
 */
class ActivityStreamUnreadCounterEvent(unreadCount: Int?) : UiResult.Data<Int?>(unreadCount) {
    val unreadCount: Int? = data
    val value: Int? get() = unreadCount
}
