/*
 * Presents one regex match over an input as a ChainedValue: the group texts, the matched range and
 * the full match text. next finds the following match with a fresh matcher on the same pattern.
 */
package unnamed

import java.util.regex.Matcher

class MatcherMatchResult(
    private val matcher: Matcher,
    private val input: CharSequence
) : ChainedValue {

    /**
     * Built on the first read of items and cached; the list reads the matcher live.
     */
    private var groupValues: List<String>? = null

    override val items: List<String>
        get() {
            if (groupValues == null) {
                groupValues = object : BaseList<String>() {
                    override val size: Int get() = matcher.groupCount() + 1

                    override operator fun get(index: Int): String =
                        matcher.group(index) ?: ""
                }
            }
            return groupValues!!
        }

    override val type: IntegerRange
        get() = RangeUtils.until(matcher.start(), matcher.end())

    override val value: String
        get() = matcher.group()

    override fun next(): ChainedValue? {
        // An empty match moves on one position so the same spot is not matched forever. For
        // example, an empty match at 3..3 searches from 4, while a match at 2..5 searches from 5.
        val nextIndex = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        if (nextIndex > input.length) return null

        val nextMatcher = matcher.pattern().matcher(input)
        return if (nextMatcher.find(nextIndex)) MatcherMatchResult(nextMatcher, input) else null
    }
}
