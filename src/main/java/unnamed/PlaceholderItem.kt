/*
 * Empty UI result used as a placeholder list entry.
 */
package unnamed

class PlaceholderItem : UiResult.Empty()
