package unnamed

/**
 * A subtype of UiResult.Empty with no state; each instance carries no data.
 */
class EmptyResponse : UiResult.Empty()
