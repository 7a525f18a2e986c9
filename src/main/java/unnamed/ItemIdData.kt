/*
 * Wraps an item id string as a UI data result and also exposes it as item.
 */
package unnamed

class ItemIdData(itemId: String) : UiResult.Data<String>(itemId) {

    val item: String = data

}
