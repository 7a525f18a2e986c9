package unnamed

/**
 * The item id is passed to UiResult.Data as its payload.
 */
class ItemIdKey2(val itemId: String) : UiResult.Data<String>(itemId)
