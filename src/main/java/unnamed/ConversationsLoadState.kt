package unnamed

/**
 * Whether the signed-in user's conversation list has been loaded since the app started: kept in
 * [ConversationLoadState], which the feed reads.
 */
class ConversationsLoadState {

    fun isLoaded(): Boolean = ConversationLoadState.isConversationsLoadCompleted

    fun setLoaded(value: Boolean) {
        ConversationLoadState.isConversationsLoadCompleted = value
    }

    companion object {
        @JvmField
        val instance = ConversationsLoadState()
    }
}
