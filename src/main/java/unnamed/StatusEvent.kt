package unnamed

/**
 * Carries no data, so only its type distinguishes it.
 */
class StatusEvent : UiResult.Empty()
