package unnamed

/**
 * A feed thread as the feed repository finds it: the conversation it belongs to and its thread id.
 */
interface BaseControl {
    fun getConversationId(): String

    fun getThreadId(): String
}
