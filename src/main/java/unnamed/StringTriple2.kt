package unnamed

/**
 * A [UiResult.Triple] of a message and two strings; the two strings are also kept as [first]
 * and [second].
 */
class StringTriple2(
    message: String?,
    val first: String?,
    val second: String?
) : UiResult.Triple<String?, String?, String?>(message, first, second)
