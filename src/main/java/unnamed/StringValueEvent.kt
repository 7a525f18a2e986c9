package unnamed

/** Posted on /space/item/flagged with the item's id. */
class StringValueEvent(itemId: String) : UiResult.Data<String>(itemId) {
    val itemId: String = itemId
}
