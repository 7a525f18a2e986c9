package unnamed

/**
 * An empty UI result with no payload, used as a no-op.
 */
internal class NoOpEvent : UiResult.Empty()
