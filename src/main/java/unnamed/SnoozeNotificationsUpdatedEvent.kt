package unnamed

/**
 * EventBus event: the snooze of notifications was set or cleared.
 */
class SnoozeNotificationsUpdatedEvent : UiResult.Empty()
