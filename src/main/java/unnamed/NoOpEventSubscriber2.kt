package unnamed

/**
 * Adds no members, so all behaviour comes from Empty unchanged.
 */
class NoOpEventSubscriber2 : UiResult.Empty()
