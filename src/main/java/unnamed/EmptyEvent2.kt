package unnamed

/**
 * Result type that carries no data.
 */
class EmptyEvent2 : UiResult.Empty()
