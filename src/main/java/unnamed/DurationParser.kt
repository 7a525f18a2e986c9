package unnamed

import com.torrovo.circuit.common.exceptions.DateException

/**
 * Reads the DURATION column of the device calendar: an RFC 2445 duration such as "P3600S",
 * "PT1H30M", "P1D" or "-P1W".
 */
object DurationParser {

    private val FORMAT = Regex("([+-]?)P(?:(\\d+)W)?(?:(\\d+)D)?T?(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?")

    /** The duration in milliseconds; throws [DateException] when [duration] is not one. */
    @JvmStatic
    fun parseMillis(duration: String): Long {
        val match = FORMAT.matchEntire(duration.trim())
        if (match == null || match.groupValues.drop(2).all { it.isEmpty() }) {
            throw DateException("Invalid duration: $duration")
        }
        val (sign, weeks, days, hours, minutes, seconds) = match.destructured
        val total = ((weeks.toLongOrNull() ?: 0L) * 7 + (days.toLongOrNull() ?: 0L)) * 86_400L +
            (hours.toLongOrNull() ?: 0L) * 3_600L + (minutes.toLongOrNull() ?: 0L) * 60L + (seconds.toLongOrNull() ?: 0L)
        return (if (sign == "-") -total else total) * 1000L
    }
}
