package unnamed

/**
 * EventBus event: the user left a space.
 */
class SpaceLeaveEvent(spaceId: String?) : UiResult.Data<String?>(spaceId) {
    val spaceId: String? = data
}
