/*
 * A UI result with no data, built on UiResult.Empty.
 */
package unnamed

class RoutingForwardingEvent : UiResult.Empty()
