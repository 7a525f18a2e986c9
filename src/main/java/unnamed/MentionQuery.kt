/*
 * Pairs a mention editor with its current query text, which may be null.
 */
package unnamed

class MentionQuery(
        val mMentionView: MentionableEditor,
        val query: String?
) {
}
