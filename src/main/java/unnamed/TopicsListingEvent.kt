package unnamed

/**
 * EventBus event: the topics-listing icon was clicked.
 */
class TopicsListingEvent : UiResult.Empty()
