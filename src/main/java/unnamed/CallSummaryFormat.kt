package unnamed

import android.content.Context
import android.text.format.DateUtils
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * A call summary's start or end time: the date and the time of day in [locale], the time in the
 * device's 12- or 24-hour form (e.g. "Mar 3, 2026 10:15 AM").
 */
fun formatCallSummaryTime(timeMillis: Long, locale: Locale, context: Context): String {
    val date = Date(timeMillis)
    val time = if (android.text.format.DateFormat.is24HourFormat(context)) {
        java.text.SimpleDateFormat("HH:mm", locale).format(date)
    } else {
        DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(date)
    }
    return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(date) + " " + time
}

/** A call's length as hours, minutes and seconds, e.g. "1:02:03" or "02:03" under an hour. */
fun formatCallDuration(durationMillis: Long, @Suppress("UNUSED_PARAMETER") context: Context): String =
    DateUtils.formatElapsedTime(durationMillis / 1000)
