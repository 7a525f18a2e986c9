package unnamed

/**
 * Opens a space, or a message of one of its topics.
 */
interface SpaceNavigator {
    fun openSpaceById(spaceId: String)

    fun showMessage(spaceId: String, topicId: String, messageId: String?)
}
