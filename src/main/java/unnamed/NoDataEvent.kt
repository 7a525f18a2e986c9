package unnamed

/**
 * An empty UI result that carries no payload at all.
 */
internal class NoDataEvent : UiResult.Empty()
