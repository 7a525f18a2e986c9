package unnamed

/**
 * Empty UiResult subtype that adds no state of its own.
 */
internal class PlaceholderItem : UiResult.Empty()
