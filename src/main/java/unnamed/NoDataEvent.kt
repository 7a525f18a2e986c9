/*
 * Empty UI result with no payload, told apart from other empty results only by its type.
 */
package unnamed

class NoDataEvent : UiResult.Empty()
