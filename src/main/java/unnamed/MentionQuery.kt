package unnamed

/**
 * Pairs a mention view with its query text. The query may be null.
 */
class MentionQuery(
        val mMentionView: MentionView,
        val query: String?
) {
}
