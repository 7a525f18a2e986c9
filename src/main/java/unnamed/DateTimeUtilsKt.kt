/*
 * Time helpers for local midnight today, epoch milliseconds and minute-to-millisecond conversion.
 */
package unnamed

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

fun todayStartOfDay(): ZonedDateTime {
    val zoneId = ZoneId.systemDefault()
    return ZonedDateTime.ofInstant(Instant.now(), zoneId).toLocalDate().atStartOfDay(zoneId)
}

fun ZonedDateTime.toEpochMilli2(): Long = toInstant().toEpochMilli()

/**
 * Widens to Long before multiplying, so 5 gives 300000 and large inputs don't overflow Int.
 */
fun minutesToMillis(timeoutMinutes: Int) = timeoutMinutes.toLong() * 60L * 1000L
