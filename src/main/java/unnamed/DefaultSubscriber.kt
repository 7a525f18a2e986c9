package unnamed

/**
 * Carries no data. The event type alone is the signal.
 */
class DefaultSubscriber : UiResult.Empty()
