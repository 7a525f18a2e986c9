/*
 * Empty UI result with no payload, told apart from NoDataEvent only by its type.
 */
package unnamed

class NoOpEvent : UiResult.Empty()
