package unnamed

/**
 * EventBus event: the total number of unread conversations changed.
 */
class ConversationsTotalUnreadCountChangedEvent(value: Int?) : UiResult.Data<Int?>(value) {
    val value: Int? = data
}
