package unnamed

/**
 * Adds no members, so all behaviour comes from Empty unchanged.
 */
internal class NoOpEventSubscriber2 : UiResult.Empty()
