package unnamed

/**
 * Container class that holds a span along with a start and end position for the span.
 *
 * @property startPosition Start position of span
 * @property endPosition   End position of span
 * @property span          TextLinkSpan objects we want to store in the container
 */
class SpanHolder(
    @JvmField val startPosition: Int,
    @JvmField val endPosition: Int,
    @JvmField val span: TextLinkSpan
) {

    /**
     * Both positions and the span must match, so one span at two ranges gives unequal holders.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpanHolder) return false
        return startPosition == other.startPosition &&
                endPosition == other.endPosition &&
                span == other.span
    }

    override fun hashCode(): Int {
        // Hashes the same three fields equals compares, with multiplier 31, keeping both
        // consistent.
        var result = startPosition.hashCode()
        result = 31 * result + endPosition.hashCode()
        result = 31 * result + span.hashCode()
        return result
    }

    override fun toString(): String = "SpanHolder(startPosition=$startPosition, endPosition=$endPosition, span=$span)"
}
