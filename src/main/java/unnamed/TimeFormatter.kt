package unnamed

/**
 * Formats a point in time (epoch milliseconds) for display.
 */
interface TimeFormatter {
    /** The time relative to now, e.g. "Now", "5 min", "Yesterday" or a date. */
    fun formatElapsed(time: Long): String

    /** The time left until the given time. */
    fun formatRemaining(time: Long): String

    fun format(time: Long): String = formatElapsed(time)
}
