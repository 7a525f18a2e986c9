package unnamed

/**
 * EventBus event: a selector item was added; it carries no data.
 */
class NoOpSubscriber : UiResult.Empty()
