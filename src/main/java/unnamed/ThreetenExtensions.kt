package unnamed

import android.app.Activity
import android.content.pm.PackageManager
import android.database.Cursor
import com.microsoft.graph.models.extensions.ScheduleInformation
import com.microsoft.graph.models.generated.FreeBusyStatus
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/** The start of today in the device's zone. */
fun startOfTheDay(): ZonedDateTime = todayStartOfDay()

/** The start of today in the device's zone. */
fun getStartOfTheDay(): ZonedDateTime = todayStartOfDay()

/** The device's zone id, as Graph takes it in its time zone fields and headers. */
fun getTimeZoneId(): String = ZoneId.systemDefault().id

/** The device's zone id, as Graph takes it in its time zone fields and headers. */
fun currentTimeZoneId(): String = getTimeZoneId()

/** Now, as a local date-time in the device's zone (ISO form, as Graph takes it). */
fun getCurrentDateTime(): String = LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)

/** Two hours from now, the end of the range the Exchange calendar and schedule are read for. */
fun getEndDateTime(): String = LocalDateTime.now().plusHours(2).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)

/** A local date-time in the device's zone (ISO form, as Graph gives it) as epoch milliseconds. */
fun String.toEpochMillis(): Long =
    LocalDateTime.parse(this, DateTimeFormatter.ISO_LOCAL_DATE_TIME).atZone(ZoneId.systemDefault()).toEpochMilli2()

/** Milliseconds from now until this epoch time; negative once it has passed. */
val Long.millisUntil: Long get() = this - System.currentTimeMillis()

/** Milliseconds from now until this epoch time; negative once it has passed. */
fun Long.millisUntil(): Long = millisUntil

fun Long.addMinutesToMillis(minutes: Long): Long = ConversationUtils.addMinutesToMillis(this, minutes)

fun Duration.isDurationPositive(): Boolean = ConversationUtils.isDurationPositive(this)

/** The column's text, or "" when it is null or can't be read as text. */
fun Cursor.getStringOrEmpty(index: Int): String = try {
    getString(index) ?: ""
} catch (e: Exception) {
    ""
}

/** Whether the app may read the device's calendar. */
fun Activity.isCalendarEnabled(): Boolean =
    checkSelfPermission(android.Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED

/**
 * The end time (HH:mm) of the busy, tentative or out-of-office item of the first schedule that is
 * going on now; "" when there is none.
 */
fun List<ScheduleInformation>.toScheduleString(): String {
    val now = System.currentTimeMillis()
    val item = firstOrNull()?.scheduleItems.orEmpty().firstOrNull {
        (it.status == FreeBusyStatus.BUSY || it.status == FreeBusyStatus.TENTATIVE || it.status == FreeBusyStatus.OOF) &&
            it.start.dateTime.toEpochMillis() <= now && now < it.end.dateTime.toEpochMillis()
    } ?: return ""
    return LocalDateTime.parse(item.end.dateTime, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        .format(DateTimeFormatter.ofPattern("HH:mm"))
}
