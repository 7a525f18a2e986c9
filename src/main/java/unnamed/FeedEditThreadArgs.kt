package unnamed

/**
 * The thread that a feed edit screen works on (AppComponent.FeedSubcomponent.FeedEditThreadSubcomponent):
 * its conversation and the thread's id.
 */
class FeedEditThreadArgs(@JvmField val conversationId: String, @JvmField val threadId: String)
