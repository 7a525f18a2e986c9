package unnamed

/**
 * Posted when the connection to the server could not be set up for a reason other than an
 * expired session or a missing network.
 */
class ConnectionFailedEvent : UiResult.Empty()
