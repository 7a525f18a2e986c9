package unnamed

/**
 * Also payload-free; being a separate class keeps it distinguishable from PlaceholderEventOne.
 */
class PlaceholderEventTwo : UiResult.Empty()
