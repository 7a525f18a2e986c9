/*
 * Carries the unliked item's id as the String data of a UiResult.Data.
 */
package unnamed

class SpaceItemUnlikedEvent(val itemId: String) : UiResult.Data<String>(itemId)
