/*
 * Wraps an item id string as a data UI result.
 */
package unnamed

class ItemIdKey(val itemId: String) : UiResult.Data<String>(itemId)
