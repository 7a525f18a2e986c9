package unnamed

/**
 * Whether each thread the user left in the open conversation was collapsed, by thread id:
 * FeedPresenter records it when a thread is left, and ConversationFeedActivity forgets it all when
 * it finishes. Access holds the FeatureFlags2 class lock.
 */
object FeatureFlags2 {
    @JvmField
    val overrides: MutableMap<String, Boolean> = HashMap()
}
