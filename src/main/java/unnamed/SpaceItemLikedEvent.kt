package unnamed

/**
 * EventBus event: an item of a space was liked.
 */
class SpaceItemLikedEvent(itemId: String) : UiResult.Data<String>(itemId) {
    val itemId: String = data
}
