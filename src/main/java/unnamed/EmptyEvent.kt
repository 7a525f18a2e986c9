/*
 * An empty UI result type with no members of its own.
 */
package unnamed

class EmptyEvent : UiResult.Empty()
