/*
 * UiResult.Empty subclass with no members of its own.
 */
package unnamed

class EmptyItem : UiResult.Empty()
