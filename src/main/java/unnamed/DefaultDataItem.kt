/*
 * An empty UI result that adds no members of its own.
 */
package unnamed

class DefaultDataItem : UiResult.Empty()
