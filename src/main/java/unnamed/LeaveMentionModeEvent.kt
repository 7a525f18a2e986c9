package unnamed

/**
 * EventBus event: the composer left mention mode.
 */
class LeaveMentionModeEvent : UiResult.Empty()
