package unnamed

/**
 * A feed row that a reply can follow: what its row binder reads besides the text itself.
 */
interface ReplyItem {
    /** The id of the thread the row belongs to (a thread's first message: its own id). */
    val contentText: String?

    /** Whether the local user sent the message. */
    val isSentByMe: Boolean

    /** Whether the row is collapsed in the feed (its thread's replies hidden); the row is then marked. */
    val isCollapsed: Boolean
}
