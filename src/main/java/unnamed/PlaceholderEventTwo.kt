package unnamed

/**
 * Also payload-free; being a separate class keeps it distinguishable from DraftRestoredEvent.
 */
class PlaceholderEventTwo : UiResult.Empty()
