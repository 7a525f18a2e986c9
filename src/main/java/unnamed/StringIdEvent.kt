package unnamed

/** Posted on /space/item/liked with the item's id. */
class StringIdEvent(itemId: String) : UiResult.Data<String>(itemId) {
    val itemId: String = itemId
}
