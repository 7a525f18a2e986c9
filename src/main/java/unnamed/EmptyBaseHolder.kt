/*
 * Declares a concrete UiResult.Empty subclass that adds no members.
 */
package unnamed

class EmptyBaseHolder : UiResult.Empty()
