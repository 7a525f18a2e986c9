package unnamed

/**
 * EventBus event: an item of a space was flagged.
 */
class SpaceItemFlaggedEvent(itemId: String) : UiResult.Data<String>(itemId) {
    val itemId: String = data
}
