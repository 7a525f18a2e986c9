/*
 * Empty UI result for curtain updates that carry no data.
 */
package unnamed

class NoOpCurtainEvent : UiResult.Empty()
