package unnamed

/**
 * EventBus event: the flagged conversations were updated.
 */
class EmptyData : UiResult.Empty()
