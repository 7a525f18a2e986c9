package unnamed

/**
 * One span element of a message's rich text (MessageSpanParser reads them in order): a
 * highlight, a mention of a user, or a plain span. [index] is its position among the spans.
 */
sealed class MessageSpan(val index: Int) {
    /** The ordinal tells the text renderer what to draw: 0 a highlight, 1 a mention. */
    enum class Type { HIGHLIGHT, MENTION, PLAIN }

    abstract val type: Type
}

class HighlightSpan(index: Int) : MessageSpan(index) {
    override val type: Type get() = Type.HIGHLIGHT
}

class MentionSpan(@JvmField val userId: String, index: Int) : MessageSpan(index) {
    override val type: Type get() = Type.MENTION
}

class PlainSpan(index: Int) : MessageSpan(index) {
    override val type: Type get() = Type.PLAIN
}
