package unnamed

/**
 * Whether the signed-in user's conversation list has been loaded since the app started: the
 * process-wide [ConversationLoadState] that the feed's services read.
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
